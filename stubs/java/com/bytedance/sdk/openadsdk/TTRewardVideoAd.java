/*
 * Stand-in for the Pangolin ad SDK, for running the app's code without the real ad service.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A reward video. Shown over the activity as the full-screen placeholder: onAdShow at once, after
 * PLAY_TIME ms onVideoComplete and onRewardVerify, after CLOSE_TIME ms the placeholder goes and
 * onAdClose.
 */
public class TTRewardVideoAd {

    static final long PLAY_TIME = 1500;
    static final long CLOSE_TIME = 2500;

    private final Context context;
    private final AdSlot adSlot;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener) {
        listener = interactionListener;
    }

    /**
     * The placeholder downloads nothing, so the listener hears its idle state only.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        downloadListener.onIdle();
    }

    /**
     * The placeholder is laid over the given activity's own content, whereas Pangolin opens its
     * own full-screen activity to play the video. The reward is always verified here, with the
     * amount and name taken from the AdSlot.
     */
    public void showRewardVideoAd(Activity activity) {
        final View view = TTAdSdk.placeholder(context);
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onRewardVerify(true, adSlot.getRewardAmount(), adSlot.getRewardName());
            }
        }, PLAY_TIME);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                listener.onAdClose();
            }
        }, CLOSE_TIME);
    }
}
