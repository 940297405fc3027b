/*
 * Fills several containers with native feed ads from one request, switching between Pangolin and
 * Tencent through the stored InfoLeft preference. showInfoLeftAd checks the list and chooses the
 * SDK. The chosen loader asks for as many ads as there are containers, then pairs ad i with
 * container i. The ads are not kept after being placed, so nothing here releases them.
 */
package com.ralrorix.pw.weather.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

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

import java.util.List;

/**
 * 信息流最左边广告, full width with its own height. One showInfoLeftAd loads one ad per container
 * and puts ad i into container i; the SDK takes turns by the stored InfoLeft value (3: Pangolin,
 * stores 1; else Tencent, stores 3).
 */
public class InformationLeftFlowHelper {

    /**
     * Only create fills this.
     */
    private static InformationLeftFlowHelper instance;
    private final Context context;
    private String TAG = "InformationLeftFlowHelper";

    public InformationLeftFlowHelper(Context context) {
        this.context = context;
    }

    /**
     * 广告辅助单例. Keeps the application context of the first caller.
     */
    public static InformationLeftFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationLeftFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationLeftFlowHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * @param activity may be null; the application context is used then
     */
    public void showInfoLeftAd(List<LinearLayout> containers, Activity activity) {
        // A null or empty list returns before the preference is touched, so the turn does not
        // move.
        if (containers == null || containers.isEmpty()) {
            return;
        }
        Context ctx = activity != null ? activity : context;
        // The preference flips before the request, so a failed load still hands the next call to
        // the other SDK.
        if (Tool.getShareValue(Constants.InfoLeft) == Constants.JRTT) {
            Tool.setShareValue(Constants.InfoLeft, Constants.Tencent);
            loadPangolin(containers, ctx);
        } else {
            Tool.setShareValue(Constants.InfoLeft, Constants.JRTT);
            loadTencent(containers, ctx);
        }
    }

    private void loadPangolin(final List<LinearLayout> containers, Context ctx) {
        // Asks for one ad per container; fewer may come back, and the load callback handles that.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_LEFT_ID)
                .setSupportDeepLink(true)
                .setAdCount(containers.size())
                .setExpressViewAcceptedSize(Tool.px2dip(ctx, Tool.getScreenWidth(ctx)), 0) //宽为屏幕宽,高度自适应
                .build();
        TTAdManagerHolder.get().createAdNative(ctx).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError code: " + code + " s : " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Stops at the shorter of the two lists. For example, three containers and two ads
                // fill containers 0 and 1, and container 2 keeps its old content.
                for (int i = 0; i < ads.size() && i < containers.size(); i++) {
                    // A new final local on each pass, so each render callback writes into its own
                    // container, whatever order the renders finish in.
                    final LinearLayout container = containers.get(i);
                    TTNativeExpressAd ad = ads.get(i);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdShow(View view, int type) {
                            Logger.outPut(TAG, "pangolin onAdShow");
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // Content is swapped only after rendering, so a container whose ad
                            // fails to render keeps its old view.
                            container.removeAllViews();
                            container.addView(view);
                        }
                    });
                    ad.render();
                }
            }
        });
    }

    private void loadTencent(final List<LinearLayout> containers, Context ctx) {
        // FULL_WIDTH and AUTO_HEIGHT let the Tencent ad fill the container's width and size its
        // own height, while the Pangolin path passes the screen width in dp.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(ctx, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                Constants.TencentAppId, Constants.Tencent_INFO_FLOW_LEFT_ID, new NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adViews) {
                for (int i = 0; i < adViews.size() && i < containers.size(); i++) {
                    LinearLayout container = containers.get(i);
                    // Here the view goes in before render, so the container is cleared even if
                    // rendering then fails.
                    container.removeAllViews();
                    container.addView(adViews.get(i));
                    adViews.get(i).render();
                }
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
        // One request covers all containers, and onADLoaded pairs the results by index.
        nativeExpressAD.loadAD(containers.size());
    }
}
