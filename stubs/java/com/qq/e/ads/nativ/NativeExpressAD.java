/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feed ads: loadAD(count) answers onADLoaded with count views of the asked size on the next
 * message, or onNoAD without ids.
 */
public class NativeExpressAD {

    private final Context context;
    private final ADSize adSize;
    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId,
                           NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.checkIds(appId, posId);
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < Math.max(1, count); i++) {
                    views.add(new NativeExpressADView(context, adSize, listener));
                }
                listener.onADLoaded(views);
            }
        });
    }
}
