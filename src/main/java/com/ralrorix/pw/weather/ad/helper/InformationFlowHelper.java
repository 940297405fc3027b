/*
 * Fills a container with one native feed ad, switching between Pangolin and Tencent through the
 * stored INFO preference on each call. Both loaders end in putAd, which records a release action
 * per container in mAds, destroys that container's previous ad and swaps the views. destroy later
 * walks mAds and releases the ads whose containers are no longer attached.
 */
package com.ralrorix.pw.weather.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ralrorix.pw.weather.ad.config.TTAdManagerHolder;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.ad.util.Tool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 信息流广告. Each showInfoAd takes turns by the stored INFO value, like RewardVideoActivity: 3
 * picks Pangolin and stores 1, anything else picks Tencent and stores 3. The loaded ad's view
 * replaces the container's content. A load error leaves the container as it was.
 */
public class InformationFlowHelper {

    /**
     * Only create fills this; a helper made with the public constructor keeps its own separate
     * mAds.
     */
    private static InformationFlowHelper instance;
    private final Context context;
    private String TAG = "InformationFlowHelper";
    /**
     * The ad in each container, as the action that releases it. A new ad in a container releases
     * the old one first.
     */
    private final Map<ViewGroup, Runnable> mAds = new HashMap<>();

    public InformationFlowHelper(Context context) {
        this.context = context;
    }

    /**
     * 广告辅助单例. Keeps the application context of the first caller.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * @param widthDp  ad width in dp
     * @param heightDp ad height in dp, 0 for the ad's own height
     * @param activity may be null (adapters and dialogs); the application context is used then
     */
    public void showInfoAd(FrameLayout container, int widthDp, int heightDp, Activity activity) {
        // The activity is used when given; without one, the application context kept by create is
        // passed to the SDKs.
        Context ctx = activity != null ? activity : context;
        // The preference is written before the load starts, so the next call uses the other SDK
        // even if this load fails.
        if (Tool.getShareValue(Constants.INFO) == Constants.JRTT) {
            Tool.setShareValue(Constants.INFO, Constants.Tencent);
            loadInfoPangolin(container, widthDp, heightDp, ctx);
        } else {
            Tool.setShareValue(Constants.INFO, Constants.JRTT);
            loadInfoTencent(container, widthDp, heightDp, ctx);
        }
    }

    /**
     * 穿山甲模板信息流: shown once rendered.
     */
    private void loadInfoPangolin(final FrameLayout container, int widthDp, int heightDp, Context ctx) {
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(ctx);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp) //期望模板广告view的size,单位dp,高度0自适应
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError code: " + code + " s : " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty answer shows nothing and records nothing in mAds.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Only a rendered Pangolin view reaches putAd, and ad::destroy becomes the
                        // container's release action.
                        putAd(container, view, ad::destroy);
                    }
                });
                ad.render();
            }
        });
    }

    /**
     * 腾讯模板信息流: put into the container, then rendered.
     */
    private void loadInfoTencent(final FrameLayout container, int widthDp, int heightDp, Context ctx) {
        // Any heightDp below 1 asks Tencent for its automatic height. This matches Pangolin, where
        // 0 means adaptive height; for example, 0 gives AUTO_HEIGHT and 250 gives 250.
        ADSize adSize = new ADSize(widthDp, heightDp > 0 ? heightDp : ADSize.AUTO_HEIGHT);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(ctx, adSize, Constants.TencentAppId,
                Constants.Tencent_INFO_FLOW_ID, new NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adViews) {
                if (adViews == null || adViews.isEmpty()) {
                    return;
                }
                NativeExpressADView adView = adViews.get(0);
                // The Tencent view is placed before render is called. This is the reverse of the
                // Pangolin path, where the view exists only after rendering.
                putAd(container, adView, adView::destroy);
                adView.render();
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.outPut(TAG, "tencent onNoAD :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Logger.outPut(TAG, "tencent onADExposure");
            }
        });
        // Asks for one ad; onADLoaded uses only the first in any case.
        nativeExpressAD.loadAD(1);
    }

    private void putAd(ViewGroup container, View adView, Runnable release) {
        // put returns the release action already stored for this container, if any, and running it
        // destroys the ad being replaced. For example, a second showInfoAd into the same container
        // runs the first ad's destroy before that ad's view is removed.
        Runnable old = mAds.put(container, release);
        if (old != null) {
            old.run();
        }
        // Clears every child, including any placeholder the caller put in.
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Releases the ads whose containers have left the screen (a closed dialog or page); ads still
     * on screen stay.
     */
    public void destroy() {
        // An explicit Iterator lets entries be removed while walking the map without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<ViewGroup, Runnable>> it = mAds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ViewGroup, Runnable> entry = it.next();
            // A container that is detached at this moment counts as gone, even if it is attached
            // again later; its ad is destroyed and its entry dropped.
            if (!ViewCompat.isAttachedToWindow(entry.getKey())) {
                entry.getValue().run();
                it.remove();
            }
        }
    }
}
