/*
 * Static helpers for the ad code: random picks, the app version name, dp/px conversion, int values
 * stored per key through SharedPreUtils, the device ID, screen and system bar sizes, and the
 * current date as zero-padded strings. Each method stands alone. The bar-height and
 * display-metrics helpers read resources from App.getContext() rather than from a passed context.
 */
package com.ralrorix.pw.weather.ad.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralrorix.pw.weather.ad.application.App;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Random;

public class Tool {

    /**
     * Returns a value in s..e inclusive: nextInt(e - s + 1) yields 0..e-s, the modulo leaves it
     * unchanged, and adding s shifts it. Example s=2, e=4: nextInt(3) gives 0..2, so the result is
     * 2..4. If e < s the bound is zero or negative and nextInt throws IllegalArgumentException.
     */
    public static int getRandomNum(int s, int e) {
        int random = new Random().nextInt(e - s + 1);
        return (random % (e - s + 1) + s);
    }

    /**
     * Returns the package's versionName, not a numeric code, or null when the package lookup
     * fails.
     */
    public static String getVersionCode(Context context) {
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Math.random() lies in [0, 1), so 1 comes back slightly less than half the time and 0
     * otherwise.
     */
    public static int getAdRandom() {
        return Math.random() > 0.5 ? 1 : 0;

    }

    /**
     * Adding 0.5 before the int cast rounds non-negative results to the nearest integer. Example
     * at density 2.0 with 5 px: 2.5 + 0.5 = 3.0, so 3 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding in the other direction. Example at density 2.75 with 10 dp: 27.5 + 0.5 = 28.0,
     * so 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public static int getShareValue(String key) {
        // Returns JRTT (3) when the key has never been stored.
        return SharedPreUtils.getInstance().getInt(key, Constants.JRTT);
    }

    public static void setShareValue(String key, int value) {
        SharedPreUtils.getInstance().putInt(key, value);
    }

    /**
     * 获取手机的IMEI
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE, so the permission is checked first. Without it, or
        // when the device reports no ID, an empty string is returned rather than null.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String imei = tm.getDeviceId();
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return "";
    }

    public static int getScreenWidth(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
    public static int getScreenHeight(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = App.getContext().getResources();
        // The id is looked up by name in the android package; if it comes back 0,
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getNavigationBarHeight() {
        Resources resources = App.getContext().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Yields 0 when the system defines no such dimension or hasNavigationBar reports no bar.
        if (resourceId > 0 && hasNavigationBar()) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static boolean hasNavigationBar() {
        Resources resources = App.getContext().getResources();
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasBar = false;
        if (identifier > 0) {
            hasBar = resources.getBoolean(identifier);
        }
        try {
            // qemu.hw.mainkeys overrides the resource setting when present
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            final Method method = systemPropertiesClass.getMethod("get", String.class);
            String isAdb = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(isAdb)) {
                hasBar = false;
            } else if ("0".equals(isAdb)) {
                hasBar = true;
            }
        } catch (Exception ignored) {
        }
        return hasBar;
    }

    /**
     * 获取 DisplayMetrics
     * @return
     */
    public static DisplayMetrics getDisplayMetrics() {
        Resources resources = App.getContext().getResources();
        return resources.getDisplayMetrics();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getMonth() {
        // Calendar.MONTH counts from 0, hence the +1; a single digit gets a leading zero, so March
        // gives "03".
        String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        return month.length() == 1 ? "0" + month : month;
    }

    public static String getDay() {
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DATE));
        return day.length() == 1 ? "0" + day : day;
    }
    /**
     * 获取当前日期
     *
     * @return string
     */
    public static String getCurrentDate() {
        // Joins the parts as year-MM-dd; only month and day are padded, and the year is used as
        // returned.
        return getYear() + "-" + getMonth() + "-" + getDay();
    }
}
