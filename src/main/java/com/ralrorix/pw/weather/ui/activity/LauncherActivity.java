/*
 * Runs the launch sequence. On start it fills the local weather-category table if it is empty,
 * builds the twelve-entry constellation list and asks for three runtime permissions. Once all
 * three are granted, or at once below API 23, it sends the switch request through RequestManager.
 * The success and failure callbacks of that request both lead to skipToMainActivity. That method
 * reads a stored value to choose the splash screen or MainActivity that opens next, and stores the
 * choice for the following launch.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.activity.SplashBaiduActivity;
import com.ralrorix.pw.weather.ad.activity.SplashJrttActivity;
import com.ralrorix.pw.weather.ad.activity.SplashTencentActivity;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.ad.util.Tool;
import com.ralrorix.pw.weather.db.DbController;
import com.ralrorix.pw.weather.entity.Constellation;
import com.ralrorix.pw.weather.entity.WeatherCategory;
import com.ralrorix.pw.weather.entity.db.Suit;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnOFFListener;
import com.ralrorix.pw.weather.listener.OnWeatherCategoryListener;
import com.ralrorix.pw.weather.ui.base.BaseActivity;
import com.ralrorix.pw.weather.util.Seal;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends BaseActivity implements OnOFFListener, OnWeatherCategoryListener {

    @BindView(R.id.iv)
    RelativeLayout mLayout;
    private boolean isQuest = false;
    private boolean isPermission = false;
    /**
     * Requested together in one call on API 23 and up, and the result arrays come back in this
     * order. All three must be granted before the switch request starts.
     */
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results with any
     * other code are ignored.
     */
    private final int PERMISSION_CODE = 200;
    private String TAG = "LaunchActivity";
    /**
     * Created in the constructor so it exists before initData fills it and hands it to Seal.
     */
    private ArrayList<Constellation> mConstellationList;

    public LauncherActivity() {
        mConstellationList = new ArrayList<>();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initDBDate();
        initConstellationList();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The answer arrives later in onRequestPermissionsResult with PERMISSION_CODE.
            requestPermissions(PERMISSIONS, PERMISSION_CODE);
        } else {
            // Below 23 the permissions are granted at install, so the switch request starts now.
            RequestManager.getInstance().requestOFF(this);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE:
                boolean[] shouldShowRequestPermissionRationales = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        shouldShowRequestPermissionRationales[i] = shouldShowRequestPermissionRationale(permissions[i]);
                    }
                }
                onRequestPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationales);
                break;
            default:
                break;
        }
    }

    /**
     * Counts granted permissions. A denied permission that still has a rationale closes the
     * activity. A denied permission with no rationale, as when the user chose not to be asked
     * again, opens this app's system settings page and then closes. Example: results granted,
     * denied, granted, with a rationale for the second, give a count of 2 of 3, so finish() is
     * called and requestOFF is not.
     */
    public void onRequestPermissionsResult(String[] permissions,
                                           int[] grantResults,
                                           boolean[] shouldShowRequestPermissionRationales) {
        int permissionGranted = 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationales[i]) {
                    // There is no break here, so the loop keeps checking the remaining entries
                    // after finish() is requested.
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.fromParts("package", getApplication().getPackageName(), null));
                    startActivity(intent);
                    finish();
                    // Stops at the first permission denied with no rationale, so the settings page
                    // opens at most once.
                    break;
                }
            } else {
                permissionGranted++;
            }
        }
        // If the request was interrupted and both arrays are empty, 0 equals 0 here, so the switch
        // request still starts.
        if (permissionGranted == permissions.length) {
            isPermission = true;
            RequestManager.getInstance().requestOFF(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOffSuccess(int flg) {
        Logger.outPut(TAG, "code = " + flg);
        if (flg == 1) {
            Constants.AD_JRTT_OFF = true;
        } else {
            Constants.AD_JRTT_OFF = false;
        }
        skipToMainActivity();
    }

    @Override
    public void onOffFail(int flg, String msg) {
        Logger.outPut(TAG, "onOffFail = " + msg);
        skipToMainActivity();
    }

    /**
     * Chooses the next screen from the value stored under Constants.Coopen and writes the value
     * for the next launch, so successive launches rotate through the splash screens. Each branch
     * that starts an activity also finishes this one. A stored value that matches none of the
     * checks in the active case starts nothing and leaves this activity open.
     */
    private void skipToMainActivity() {
        int shareValue = Tool.getShareValue(Constants.Coopen);
        // AD_COOPEN_SORT is 2, so only case 2 runs. The other cases are reached only if
        // this value changes.
        switch (Constants.AD_COOPEN_SORT) {
            case 1:
                // Alternates two screens. A value of 0 or Tencent opens the Tencent splash and
                // stores BAIDU; BAIDU opens the Baidu splash and stores Tencent.
                if (shareValue == 0 || shareValue == Constants.Tencent) {
                    Tool.setShareValue(Constants.Coopen, Constants.BAIDU);
                    startActivity(new Intent(this, SplashTencentActivity.class));
                    finish();
                    return;
                }

                if (shareValue == Constants.BAIDU) {
                    Tool.setShareValue(Constants.Coopen, Constants.Tencent);
                    startActivity(new Intent(this, SplashBaiduActivity.class));
                    finish();
                    return;
                }

                break;
            case 2:
                // Example: with 0 stored, the first launch stores Tencent and opens the JRTT
                // splash if AD_JRTT_OFF is true, or MainActivity if not. The next launch finds
                // Tencent, stores JRTT and opens the Tencent splash, and the third launch repeats
                // the first.
                if (shareValue == 0 || shareValue == Constants.JRTT) {
                    Tool.setShareValue(Constants.Coopen, Constants.Tencent);
                    Logger.outPut(TAG, "Constants.AD_JRTT_OFF = " + Constants.AD_JRTT_OFF);
                    if (Constants.AD_JRTT_OFF) {
                        startActivity(new Intent(this, SplashJrttActivity.class));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    finish();
                    return;

                }

                if (shareValue == Constants.Tencent) {
                    Tool.setShareValue(Constants.Coopen, Constants.JRTT);
                    startActivity(new Intent(this, SplashTencentActivity.class));
                    finish();
                    return;
                }
                break;
            case 3:
                // Rotates through three screens in the order JRTT (or MainActivity when
                // AD_JRTT_OFF is false), Tencent, Baidu, storing the next one each time.
                if (shareValue == 0 || shareValue == Constants.JRTT) {
                    Tool.setShareValue(Constants.Coopen, Constants.Tencent);
                    Logger.outPut(TAG, "Constants.AD_JRTT_OFF = " + Constants.AD_JRTT_OFF);
                    if (Constants.AD_JRTT_OFF) {
                        startActivity(new Intent(this, SplashJrttActivity.class));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                    finish();
                    return;
                }
                if (shareValue == Constants.Tencent) {
                    Tool.setShareValue(Constants.Coopen, Constants.BAIDU);
                    startActivity(new Intent(this, SplashTencentActivity.class));
                    finish();
                    return;
                }
                if (shareValue == Constants.BAIDU) {
                    Tool.setShareValue(Constants.Coopen, Constants.JRTT);
                    startActivity(new Intent(this, SplashBaiduActivity.class));
                    finish();
                    return;
                }
                break;
            case 4:
                // Always opens the Tencent splash and leaves the stored value unchanged.
                startActivity(new Intent(this, SplashTencentActivity.class));
                finish();
                break;
        }
    }

    /**
     * Requests weather categories only when searAll returns null or an empty list. When rows are
     * present it only logs the count, so categories saved once are reused on later launches. The
     * result comes back to onWeatherCategorySuccess or onWeatherCategoryFail.
     */
    private void initDBDate() {
        List<Suit> searAll = DbController.getInstance(this).searAll();
        if (searAll != null && searAll.size() > 0) {
            Logger.outPut("debug","suit.size = "+searAll.size());
        } else {
            RequestManager.getInstance().requestWeatherCategory(this);
        }
    }

    @Override
    public void onWeatherCategorySuccess(WeatherCategory weatherCategory) {
        List<WeatherCategory.ResultBean> result = weatherCategory.getResult();
        for (int i = 0; i < result.size(); i++) {
            WeatherCategory.ResultBean resultBean = result.get(i);
            String wid = resultBean.getWid();
            String weather = resultBean.getWeather();
            Suit suit = new Suit();
            suit.setWid(wid);
            suit.setWeather(weather);
            // The resource name is the wid with a "wid" prefix; for example, a wid of 3 gives
            // wid3.
            suit.setResName("wid"+wid);
            DbController.getInstance(this).insertOrReapalce(suit);
        }

        List<Suit> suits = DbController.getInstance(this).searAll();
        for (int i = 0; i < suits.size(); i++) {
            Logger.outPut("debug",suits.get(i).toString());
        }
    }

    @Override
    public void onWeatherCategoryFail(int flg, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_launcher;
    }

    /**
     * Builds the twelve constellation entries in a fixed order: the first two unlocked, the other
     * ten locked. Each icon and banner resource name is an icon_ or banner_ prefix plus a shared
     * suffix. The list then goes to Seal. Entries are appended to mConstellationList without
     * clearing it first.
     */
    private void initConstellationList() {
        Constellation aries = new Constellation();
        aries.setLock(false);
        aries.setName("白羊座");
        aries.setIcon("icon_baiyang");
        aries.setBanner("banner_baiyang");
        mConstellationList.add(aries);

        Constellation taurus = new Constellation();
        taurus.setLock(false);
        taurus.setName("金牛座");
        taurus.setIcon("icon_jinniu");
        taurus.setBanner("banner_jinniu");
        mConstellationList.add(taurus);

        Constellation gemini = new Constellation();
        gemini.setLock(true);
        gemini.setName("双子座");
        gemini.setIcon("icon_shuangzi");
        gemini.setBanner("banner_shuangzi");
        mConstellationList.add(gemini);

        Constellation cancer = new Constellation();
        cancer.setLock(true);
        cancer.setName("巨蟹座");
        cancer.setIcon("icon_juxie");
        cancer.setBanner("banner_juxie");
        mConstellationList.add(cancer);

        Constellation leo = new Constellation();
        leo.setLock(true);
        leo.setName("狮子座");
        leo.setIcon("icon_shizi");
        leo.setBanner("banner_shizi");
        mConstellationList.add(leo);

        Constellation virgo = new Constellation();
        virgo.setLock(true);
        virgo.setName("处女座");
        virgo.setIcon("icon_chunv");
        virgo.setBanner("banner_chunv");
        mConstellationList.add(virgo);

        Constellation libra = new Constellation();
        libra.setLock(true);
        libra.setName("天秤座");
        libra.setIcon("icon_tiancheng");
        libra.setBanner("banner_tiancheng");
        mConstellationList.add(libra);

        Constellation scorpio = new Constellation();
        scorpio.setLock(true);
        scorpio.setName("天蝎座");
        scorpio.setIcon("icon_tianxie");
        scorpio.setBanner("banner_tianxie");
        mConstellationList.add(scorpio);

        Constellation sagittarius = new Constellation();
        sagittarius.setLock(true);
        sagittarius.setName("射手座");
        sagittarius.setIcon("icon_sheshou");
        sagittarius.setBanner("banner_sheshou");
        mConstellationList.add(sagittarius);

        Constellation capricorn = new Constellation();
        capricorn.setLock(true);
        capricorn.setName("魔羯座");
        capricorn.setIcon("icon_mojie");
        capricorn.setBanner("banner_mojie");
        mConstellationList.add(capricorn);

        Constellation aquarius = new Constellation();
        aquarius.setLock(true);
        aquarius.setName("水瓶座");
        aquarius.setIcon("icon_shuiping");
        aquarius.setBanner("banner_shuiping");
        mConstellationList.add(aquarius);

        Constellation pisces = new Constellation();
        pisces.setLock(true);
        pisces.setName("双鱼座");
        pisces.setIcon("icon_shuangyu");
        pisces.setBanner("banner_shuangyu");
        mConstellationList.add(pisces);

        Seal.setConstellationList(mConstellationList);
    }

}
