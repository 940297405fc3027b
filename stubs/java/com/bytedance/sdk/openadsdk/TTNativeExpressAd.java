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
 * A feed or banner ad. render answers onRenderSuccess, then (next message) onAdShow. The view is
 * the placeholder at the slot's size in dp; a size of 0 fits the container (auto height).
 */
public class TTNativeExpressAd {

    private final View expressView;
    private final float widthDp;
    private final float heightDp;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        float density = context.getResources().getDisplayMetrics().density;
        expressView = TTAdSdk.placeholder(context);
        int pad = (int) (24 * density);
        expressView.setPadding(0, pad, 0, pad);
        expressView.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? (int) (widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? (int) (heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Has only onAdShow and onRenderSuccess. Pangolin's listener also has onAdClicked and
     * onRenderFail, which the stub never needs, because its render always succeeds and the
     * placeholder reports no clicks.
     */
    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        /** width and height in dp as asked in the slot (0: fits the container). */
        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                listener.onRenderSuccess(expressView, widthDp, heightDp);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && listener != null) {
                            listener.onAdShow(expressView, TTAdSdk.INTERACTION_TYPE_BROWSER);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stops the pending callbacks and takes the view out of its container.
     */
    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
        if (expressView.getParent() != null) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
    }
}
