/*
 * Loads a Pangolin splash ad and then opens MainActivity. onCreate binds the layout views, reads
 * the "is_express" extra and starts the load. That extra decides which container shows the ad: the
 * full-screen frame for ordinary ads, or a centered board sized to the screen minus 80 dp for
 * express template ads. A load error, the timeout, a missing view, a skip or the end of the ad's
 * own countdown all lead to goToMainActivity. onStop and onResume share mForceGoMain, so coming
 * back from the background also goes straight to the main screen.
 */
package com.ralrorix.pw.weather.ad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.config.TTAdManagerHolder;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.ad.util.Tool;
import com.ralrorix.pw.weather.ui.activity.MainActivity;

public class SplashJrttActivity extends AppCompatActivity {

    /**
     * Load timeout in milliseconds, passed as the last argument to loadSplashAd; when it runs out,
     * the listener's onTimeout goes to MainActivity.
     */
    private static final int AD_TIME_OUT = 3000;
    private static final String TAG = "SplashJrttActivity";
    private TTAdNative mTTAdNative;

    /**
     * These three containers are injected by ButterKnife.bind in onCreate and stay null until that
     * call.
     */
    @BindView(R.id.splash_container) FrameLayout mJrttLayout;
    @BindView(R.id.splash_container_board) RelativeLayout mJrttBoardLayout;
    @BindView(R.id.ll_splash_container_board) LinearLayout mLLJrttBoardLayout;

    /**
     * Set once the activity has been stopped, so the next onResume leaves for MainActivity instead
     * of returning to the ad.
     */
    private boolean mForceGoMain;

    /**
     * Screen size in pixels, filled only on the express path and reused for the layout params when
     * the loaded view is added.
     */
    private int screenWidth, screenHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_jrtt);
        ButterKnife.bind(this);

        // Must run before loadJrtt, since both the ad slot and the target container depend on
        // mIsExpress.
        getExtraInfo();

        loadJrtt();
    }

    @Override
    protected void onResume() {
        // 从后台返回时直接进入主页面
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private boolean mIsExpress = false; //是否请求模版广告
    private void getExtraInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    private void loadJrtt() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        AdSlot adSlot;
        if (mIsExpress) {
            mLLJrttBoardLayout.setVisibility(View.VISIBLE);
            screenWidth = Tool.getScreenWidth(this);
            screenHeight = Tool.getScreenHeight(this);
            // The 80 taken off the dp height matches the dip2px(80) removed from the container
            // height when the view is added, so the requested template size and the board it goes
            // into agree.
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_COOPEN_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(Tool.px2dip(this, screenWidth), Tool.px2dip(this, screenHeight) - 80)//期望模板广告view的size,单位dp
                    .build();
        } else {
            mJrttLayout.setVisibility(View.VISIBLE);
            adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_COOPEN_ID)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.outPut(TAG, "JRTT onError code: " + i + " s : " + s);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                Logger.outPut(TAG, "JRTT onTimeout ");
                goToMainActivity();

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Logger.outPut(TAG, "JRTT onSplashAdLoad ");

                // A null ad, a missing view, or a view that arrives after the activity has begun
                // finishing sends the user to MainActivity.
                if (ttSplashAd == null) {
                    goToMainActivity();
                    return;
                }
                View view = ttSplashAd.getSplashView();
                if (view != null && !SplashJrttActivity.this.isFinishing()) {

                    if (mIsExpress) {
                        // Clearing the container first keeps only the newly loaded view in it.
                        mJrttBoardLayout.removeAllViews();
                        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(screenWidth,
                                screenHeight - Tool.dip2px(SplashJrttActivity.this, 80)); //单位dip
                        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mJrttBoardLayout.addView(view, adParams);
                    } else {
                        mJrttLayout.removeAllViews();
                        mJrttLayout.addView(view);
                    }

                } else {
                    goToMainActivity();
                }

                // Clicks and impressions are only logged; a skip and the end of the ad countdown
                // both leave the splash.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.outPut(TAG, "JRTT onAdClicked ");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "JRTT onAdShow ");
                    }

                    @Override
                    public void onAdSkip() {
                        Logger.outPut(TAG, "JRTT onAdSkip ");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Logger.outPut(TAG, "JRTT onAdTimeOver ");
                        goToMainActivity();
                    }
                });
                // 下载类广告
                if (ttSplashAd.getInteractionType() == 4){
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        // This flag belongs to the listener instance, so only the first progress
                        // callback of a download is logged.
                        boolean hasShow = false;
                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow){
                                Logger.outPut(TAG, "JRTT onDownloadActive loading");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onDownloadPaused ");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onDownloadFailed");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onDownloadFinished");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Logger.outPut(TAG, "JRTT onInstalled ");
                        }

                        @Override
                        public void onIdle() {

                        }
                    });
                }

            }

        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Finishing removes the splash, so Back from MainActivity does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }
}
