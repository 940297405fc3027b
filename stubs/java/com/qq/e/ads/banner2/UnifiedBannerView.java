/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

/**
 * A banner that is its own view: the caller adds it to a container and calls loadAD, which on
 * the next message fills it with the placeholder and answers onADReceive, then onADExposure
 * (or onNoAD without ids).
 */
public class UnifiedBannerView extends FrameLayout {

    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.checkIds(appId, posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                removeAllViews();
                addView(AdPlaceholder.create(getContext()),
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                listener.onADReceive();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure();
                    }
                });
            }
        });
    }

    /**
     * Stops the pending callbacks, empties the view and takes it out of its container.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
