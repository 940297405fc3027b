/*
 * Stand-in for the Pangolin ad SDK, for running the app's code without the real ad service.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A splash ad whose view is the placeholder filling its container. Setting the interaction
 * listener starts the show: onAdShow at once, onAdTimeOver after SHOW_TIME ms, unless the view has
 * left its window by then.
 */
public class TTSplashAd {

    static final long SHOW_TIME = 2000;

    private final View splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        splashView = TTAdSdk.placeholder(context);
        splashView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // the show starts with the interaction listener, not with the window
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return splashView;
    }

    /**
     * Always the browser type here; in Pangolin it is the type of the ad actually served.
     */
    public int getInteractionType() {
        return TTAdSdk.INTERACTION_TYPE_BROWSER;
    }

    public void setSplashInteractionListener(AdInteractionListener interactionListener) {
        boolean first = listener == null;
        listener = interactionListener;
        if (!first) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, getInteractionType());
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, SHOW_TIME);
    }

    /**
     * The placeholder downloads nothing, so the listener hears its idle state only.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
        listener.onIdle();
    }
}
