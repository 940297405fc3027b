/*
 * Shows a Baidu splash ad and then opens MainActivity. onCreate reads the intent options and
 * either fetches the ad directly or, on Android M and later when the app also targets M or later,
 * first asks for any missing phone state, storage and coarse location permissions. In that case
 * the ad is fetched only once all of them are granted. The ad listener sends dismissal through a
 * gate that shares the canJumpImmediately flag with onPause and onResume, so the jump waits until
 * the screen is back in the foreground. A failed ad jumps at once.
 */
package com.ralrorix.pw.weather.ad.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.ui.activity.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SplashBaiduActivity extends AppCompatActivity {

    /**
     * Log tag passed to Logger for each ad callback event.
     */
    private static String TAG = "SplashBaiduActivity";

    /**
     * Read from the "exit_after_lp" extra, default false; when true, closing the ad's landing page
     * also leads on to MainActivity.
     */
    private boolean mExitAfterLp;

    /**
     * Gate used by jumpWhenCanClick: true means the activity is resumed and a jump may happen now.
     * onPause clears it and onResume sets it.
     */
    private boolean canJumpImmediately = false;
    
    private TextView mSplashHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_baidu);

        Intent intent = getIntent();
        // noLogo stays true when there is no intent, and the "need_app_logo" extra also defaults
        // to true, so only an explicit false hides the logo view.
        boolean noLogo = true;
        if (intent != null) {
            noLogo = intent.getBooleanExtra("need_app_logo", true);
            mExitAfterLp = intent.getBooleanExtra("exit_after_lp", false);
        }
        if (!noLogo) {
            View logoImg = findViewById(R.id.appLogo);
            logoImg.setVisibility(View.GONE);
        }
        mSplashHolder = findViewById(R.id.splash_holder);

        /**
         * 若targetSDKVersion >= 23，即当前App适配android M，
         * 需要检查以下权限，在用户未全部允许时向用户请求权限：
         *          PERMISSION_READ_PHONE_STATE
         *          PERMISSION_WRITE_EXTERNAL_STORAGE
         *          PERMISSION_ACCESS_COARSE_LOCATION
         */
        int targetSDKVersion = 0;
        // If the package lookup fails, targetSDKVersion stays 0, the permission check is skipped
        // and the ad is fetched straight away.
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSDKVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSDKVersion >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }

    }
    @TargetApi(Build.VERSION_CODES.M)
    private  void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // Calls this class's static reflection helper rather than the Activity method, so a check
        // that cannot be made counts as held.
        if (!(checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE))) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限就可以调用SDK，否则不要调用SDK。
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1000 must match the value tested in onRequestPermissionsResult,
            // otherwise the result is handled as a refusal.
            requestPermissions(requestPermissions, 1000);
        }
    }

    /**
     * Looks up Context.checkSelfPermission by reflection and compares its result with
     * PERMISSION_GRANTED. Below M, or if the lookup or the invocation throws, it reports the
     * permission as held, so callers go on as if granted.
     */
    public static boolean checkSelfPermission(Context context, String permission) {
        boolean res = true;
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Method method = Context.class.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry shows a toast, opens this app's system settings page and finishes the
        // activity without opening MainActivity. An empty grantResults array counts as all
        // granted, so the ad is fetched.
        if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD();
        } else {
            Toast.makeText(SplashBaiduActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            this.finish();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    private void fetchSplashAD() {
        ViewGroup adsRl = findViewById(R.id.adsRl);
        // Failure jumps straight to MainActivity. Dismissal, and a landing-page close when
        // mExitAfterLp is set, go through jumpWhenCanClick so the jump respects the foreground
        // state.
        SplashLpCloseListener listener = new SplashLpCloseListener() {
            @Override
            public void onLpClosed() {
                Toast.makeText(SplashBaiduActivity.this, "lp页面关闭", Toast.LENGTH_SHORT).show();
                if (mExitAfterLp){
                    jumpWhenCanClick();
                }
            }
            @Override
            public void onAdDismissed() {
                Logger.outPut(TAG,"onAdDismissed");
                jumpWhenCanClick();
            }

            @Override
            public void onAdFailed(String arg0) {
                Logger.outPut(TAG,"onAdFailed = " + arg0);
                jump();

            }

            @Override
            public void onAdPresent() {
                Logger.outPut(TAG,"onAdPresent");
                // Hides the placeholder view once the ad is on screen.
                mSplashHolder.setVisibility(View.GONE);
            }

            @Override
            public void onAdClick() {
                Logger.outPut(TAG,"onAdClick");
            }
        };
        AdSettings.setSupportHttps(false);
        SplashAd.setBitmapDisplayMode(17);  //图片的填充方式
        // Loading starts here and renders into adsRl; from this point the activity leaves for
        // MainActivity only from the listener callbacks above.
        new SplashAd(this, adsRl, listener, Constants.Baidu_COOPEN_ID, true);
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转
     */
    private void jumpWhenCanClick() {
        Log.d("RSplashActivity", "this.hasWindowFocus():" + this.hasWindowFocus());
        // A call while paused only arms the flag, and a call while resumed starts MainActivity and
        // finishes. Example: the user taps the ad and leaves, so onPause clears the flag.
        // Dismissal then sets it, and the next onResume sees true and completes the jump.
        if (canJumpImmediately) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else {
            canJumpImmediately = true;
        }

    }

    /**
     * Unconditional jump used when the ad fails, bypassing the canJumpImmediately gate.
     */
    private void jump() {
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A dismissal that arrived while paused left the flag true, so returning completes the
        // pending jump here. The flag is then set to mark the activity as resumed.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;

    }

}
