/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

/**
 * A splash ad. fetchAndShowIn puts the placeholder into the container on the next message and
 * answers onADPresent, then onADDismissed after SHOW_TIME ms, unless the placeholder has left its
 * window by then. Without ids, or when the activity is finishing, it answers onNoAD.
 */
public class SplashAD {

    static final long SHOW_TIME = 2000;

    private final Activity activity;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.checkIds(appId, posId);
                if (error == null && activity.isFinishing()) {
                    error = new AdError(4011, "activity is finishing");
                }
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                View view = AdPlaceholder.create(activity);
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // the show is timed from fetchAndShowIn, not from the window
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                container.removeAllViews();
                container.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                }, SHOW_TIME);
            }
        });
    }
}
