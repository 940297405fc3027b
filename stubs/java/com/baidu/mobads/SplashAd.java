/*
 * Stand-in for the Baidu ad SDK, for running the app's code without the real ad service.
 * No network: the ad is a local placeholder view.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A splash ad, loaded as soon as it is made. On the next message the placeholder ("广告", white
 * on red) fills the container and onAdPresent is called; onAdDismissed follows after SHOW_TIME ms,
 * unless the placeholder has left its window by then. Without a place id: onAdFailed.
 */
public class SplashAd {

    static final long SHOW_TIME = 2000;

    /** Background of the Baidu placeholder: red. */
    private static final int COLOR = Color.parseColor("#E53935");

    /** Gravity of the label in the placeholder, as in android.view.Gravity (17: centre). */
    private static int sBitmapDisplayMode = Gravity.CENTER;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void setBitmapDisplayMode(int mode) {
        sBitmapDisplayMode = mode;
    }

    /**
     * @param canClick whether a tap on the ad reports onAdClick
     */
    public SplashAd(final Context context, final ViewGroup container, final SplashLpCloseListener listener,
                    final String adPlaceId, final boolean canClick) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty place id is the only failure here; Baidu's SDK, which fetches its ad
                // over the network, can also fail on network errors or when no ad is served.
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("ad place id is empty");
                    return;
                }
                TextView view = new TextView(context);
                view.setText("广告");
                view.setTextColor(Color.WHITE);
                view.setTextSize(18);
                view.setGravity(sBitmapDisplayMode);
                view.setBackgroundColor(COLOR);
                if (canClick) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClick();
                        }
                    });
                }
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // the show is timed from the load, not from the window
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        handler.removeCallbacksAndMessages(null);
                    }
                });
                container.removeAllViews();
                container.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, SHOW_TIME);
            }
        });
    }
}
