/*
 * Shows one banner ad at a time in a caller's container, switching between the Pangolin and
 * Tencent SDKs on each call. showBanner releases the previous banner, sizes the new one from the
 * screen width, flips the stored BANNER preference and hands off to one loader. The loaders keep
 * the ad in mTTBannerAd or mTencentBanner so that destroyAd can release it later. The preference
 * is stored, so the alternation carries across launches.
 */
package com.ralrorix.pw.weather.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.ralrorix.pw.weather.ad.config.TTAdManagerHolder;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.ad.util.Tool;

import java.util.List;

/**
 * Banner 广告, screen wide at 640:100. Each showBanner takes turns by the stored BANNER value (3:
 * Pangolin, stores 1; else Tencent, stores 3) and replaces the container's content with the
 * banner. Only the latest banner is kept; destroyAd releases it.
 */
public class BannerHelper {

    /**
     * Only create fills this, so code that calls the public constructor gets a separate helper
     * with its own banner fields.
     */
    private static BannerHelper instance;
    private final Context context;
    private String TAG = "BannerHelper";
    /**
     * Set only once a Pangolin load returns ads, not when the request starts.
     */
    private TTNativeExpressAd mTTBannerAd;
    private UnifiedBannerView mTencentBanner;

    public BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * 广告辅助单例. Keeps the application context of the first caller.
     */
    public static BannerHelper create(Context context) {
        if (instance == null) {
            synchronized (BannerHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * @param activity the screen showing the banner (the Tencent banner is made with it)
     */
    public void showBanner(FrameLayout container, Activity activity) {
        // Releases the previous banner before loading, so the helper holds at most one banner at a
        // time.
        destroyAd();
        // Width in dp comes from the screen's pixel width, and height keeps 640:100. For example,
        // 360 dp wide gives 360 / 6.4 = 56.25, rounded to 56 dp.
        int widthDp = Tool.px2dip(context, Tool.getScreenWidth(context));
        int heightDp = Math.round(widthDp / 6.4f);
        // The preference is written before loading, so a failed load still passes the turn to the
        // other SDK on the next call.
        if (Tool.getShareValue(Constants.BANNER) == Constants.JRTT) {
            Tool.setShareValue(Constants.BANNER, Constants.Tencent);
            loadBannerPangolin(container, activity, widthDp, heightDp);
        } else {
            Tool.setShareValue(Constants.BANNER, Constants.JRTT);
            loadBannerTencent(container, activity, heightDp);
        }
    }

    private void loadBannerPangolin(final FrameLayout container, Activity activity, int widthDp, int heightDp) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_BANNER_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build();
        // Pangolin answers in this listener; until a render succeeds, the container keeps whatever
        // it already showed.
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError code: " + code + " s : " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // No ads is handled like an error: nothing is shown and mTTBannerAd stays null.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                mTTBannerAd = ads.get(0);
                mTTBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container's previous view stays until this point, so it is swapped
                        // only for a view that has actually rendered.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                mTTBannerAd.render();
            }
        });
    }

    private void loadBannerTencent(FrameLayout container, Activity activity, int heightDp) {
        mTencentBanner = new UnifiedBannerView(activity, Constants.TencentAppId, Constants.Tencent_BANNER_ID,
                new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Logger.outPut(TAG, "tencent onNoAD :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADReceive() {
                        Logger.outPut(TAG, "tencent onADReceive");
                    }

                    @Override
                    public void onADExposure() {
                        Logger.outPut(TAG, "tencent onADExposure");
                    }
                });
        // Unlike the Pangolin path, the container is cleared before the ad has loaded, so if no ad
        // comes it holds only the unfilled banner view.
        container.removeAllViews();
        // Width matches the container; height is the dp value from showBanner converted back to
        // pixels.
        container.addView(mTencentBanner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, Tool.dip2px(context, heightDp)));
        mTencentBanner.loadAD();
    }

    /**
     * 释放 banner: takes the banner out of its container and stops its callbacks.
     */
    public void destroyAd() {
        // Each field is nulled after destroy, so a repeated call, or a showBanner after this one,
        // never destroys the same ad twice.
        if (mTTBannerAd != null) {
            mTTBannerAd.destroy();
            mTTBannerAd = null;
        }
        if (mTencentBanner != null) {
            mTencentBanner.destroy();
            mTencentBanner = null;
        }
    }
}
