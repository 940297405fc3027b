/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdPlaceholder;

/**
 * One feed ad. Empty until render, which puts the placeholder in and answers onADExposure on the
 * next message.
 */
public class NativeExpressADView extends FrameLayout {

    private final NativeExpressADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                adSize.widthDp > 0 ? (int) (adSize.widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                adSize.heightDp > 0 ? (int) (adSize.heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void render() {
        if (destroyed || getChildCount() > 0) {
            return;
        }
        TextView label = AdPlaceholder.create(getContext());
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        label.setPadding(0, pad, 0, pad);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onADExposure(NativeExpressADView.this);
                }
            }
        });
    }

    /**
     * Stops the pending callback, empties the view and takes it out of its container.
     */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
