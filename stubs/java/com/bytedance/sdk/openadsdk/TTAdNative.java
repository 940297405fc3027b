/*
 * Stand-in for the Pangolin ad SDK, for running the app's code without the real ad service.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads. Every answer comes on the main thread, one message after the load call; a request
 * without app id or code id answers onError.
 */
public class TTAdNative {

    /** Error code for a request that names no app id or code id. */
    private static final int ERROR_NO_ID = 40000;

    private final Context context;
    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * The placeholder answers at once, so onTimeout is never due and timeout is not waited for.
     */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
        // Nothing is fetched, so onError comes only for a missing app id or code id; Pangolin's
        // SDK can also report network errors and empty fills.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String error = checkIds(adSlot);
                if (error != null) {
                    listener.onError(ERROR_NO_ID, error);
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }

    /**
     * Answers onRewardVideoAdLoad, then (next message) onRewardVideoCached.
     */
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String error = checkIds(adSlot);
                if (error != null) {
                    listener.onError(ERROR_NO_ID, error);
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(context, adSlot));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardVideoCached();
                    }
                });
            }
        });
    }

    /**
     * Feed and banner ads: adSlot's ad count of them, each sized by its express view size.
     */
    public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String error = checkIds(adSlot);
                if (error != null) {
                    listener.onError(ERROR_NO_ID, error);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot.getExpressViewWidth(),
                            adSlot.getExpressViewHeight()));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    private String checkIds(AdSlot adSlot) {
        if (TextUtils.isEmpty(appId)) {
            return "app id is empty";
        }
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            return "code id is empty";
        }
        return null;
    }
}
