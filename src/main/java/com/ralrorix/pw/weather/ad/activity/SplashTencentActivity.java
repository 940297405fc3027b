/*
 * Shows a full-screen Tencent splash ad at launch, then opens MainActivity and finishes. The SDK's
 * SplashADListener drives the flow: onADPresent hides the placeholder text, onADDismissed goes
 * through jumpWhenCanClick, and onNoAD leaves straight away. The listener and the lifecycle
 * callbacks share canJumpImmediately, so a dismissal that arrives while the screen is paused is
 * held until onResume.
 */
package com.ralrorix.pw.weather.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.ui.activity.MainActivity;

/**
 * 腾讯开屏. Shows the splash ad in splash_container; when it is dismissed, or there is no ad,
 * MainActivity opens and this screen finishes.
 */
public class SplashTencentActivity extends AppCompatActivity {

    private static final String TAG = "SplashTencentActivity";

    /**
     * Set by onResume, cleared by onPause, so a dismissal that arrives in the background waits
     * for the next onResume.
     */
    private boolean canJumpImmediately = false;

    private TextView mSplashHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_tencent);
        mSplashHolder = findViewById(R.id.splash_holder);
        FrameLayout container = findViewById(R.id.splash_container);

        SplashAD splashAD = new SplashAD(this, Constants.TencentAppId, Constants.Tencent_COOPEN_ID,
                new SplashADListener() {
                    @Override
                    public void onADPresent() {
                        Logger.outPut(TAG, "onADPresent");
                        // The app name stays visible until the ad is actually shown.
                        mSplashHolder.setVisibility(View.GONE);
                    }

                    @Override
                    public void onADDismissed() {
                        Logger.outPut(TAG, "onADDismissed");
                        jumpWhenCanClick();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Logger.outPut(TAG, "onNoAD :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                        // No ad skips the canJumpImmediately gate and leaves at once.
                        jump();
                    }
                });
        // fetchAndShowIn starts an asynchronous load into the container, and the listener
        // callbacks above then decide when to leave.
        splashAD.fetchAndShowIn(container);
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转
     */
    private void jumpWhenCanClick() {
        // Trace: while resumed the flag is true, so a skip or the end of the countdown jumps at
        // once. If the ad opened another page, onPause cleared the flag, so this call only sets
        // it; onResume then sees true and jumps.
        if (canJumpImmediately) {
            jump();
        } else {
            canJumpImmediately = true;
        }
    }

    private void jump() {
        // finish follows startActivity so that pressing back in MainActivity does not return to
        // the splash.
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
        // The flag is true here only if a dismissal arrived while paused.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // Set after the check so that a dismissal arriving while resumed jumps at once. After a
        // jump this assignment has no effect, because the screen is already finishing.
        canJumpImmediately = true;
    }
}
