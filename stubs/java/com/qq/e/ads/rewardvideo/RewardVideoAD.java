/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * A reward video. loadAD answers onADLoad, then (next message) onVideoCached. showAD plays it:
 * onADShow and onADExpose at once, after PLAY_TIME ms onVideoComplete and onReward, after
 * CLOSE_TIME ms onADClose. It is made with a plain Context, so the stand-in has no screen to put
 * its placeholder on and only reports.
 */
public class RewardVideoAD {

    static final long PLAY_TIME = 1500;
    static final long CLOSE_TIME = 2500;

    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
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
                    listener.onError(error);
                    return;
                }
                loaded = true;
                listener.onADLoad();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoCached();
                    }
                });
            }
        });
    }

    public void showAD() {
        if (!loaded) {
            listener.onError(new AdError(4014, "ad not loaded"));
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward();
            }
        }, PLAY_TIME);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADClose();
            }
        }, CLOSE_TIME);
    }
}
