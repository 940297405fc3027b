/*
 * Loads and plays a rewarded video through one of two ad SDKs, then reports the outcome and closes
 * the host activity. A caller gets the shared instance from create, then calls
 * loadRewardVideoPangolin or loadRewardVideoTencent. Each call passes the activity to show the ad
 * in and a position code. In both paths the ad is shown as soon as the SDK reports the video
 * cached. Closing the ad posts LockMoreEvent for position 100, or LockEvent(pos) for any other
 * position, on the default EventBus and then finishes the activity. Load and playback errors
 * finish the activity without posting any event.
 */
package com.ralrorix.pw.weather.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.ralrorix.pw.weather.ad.config.TTAdManagerHolder;
import com.ralrorix.pw.weather.ad.util.Constants;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.ad.util.Tool;
import com.ralrorix.pw.weather.event.LockEvent;
import com.ralrorix.pw.weather.event.LockMoreEvent;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoHelper {

    /**
     * Shared instance handed out by create; it keeps the Context from whichever call created it.
     */
    private static RewardVideoHelper instance;
    /**
     * Used for SDK calls and toasts; in the Pangolin path this context, not the activity argument,
     * is passed to createAdNative.
     */
    private final Context context;
    /**
     * Ad object of the latest loadRewardVideoTencent call; its listener reads this field when the
     * video is cached in order to show it.
     */
    private RewardVideoAD rewardVideoAD;
    private String TAG = "RewardVideoHelper";

    public RewardVideoHelper(Context context) {
        this.context = context;
    }

    /**
     * 广告辅助单例
     */
    public static RewardVideoHelper create(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating a helper. A context
        // passed after the first call is ignored.
        if (instance == null) {
            synchronized (RewardVideoHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilt from the shared ad manager on every Pangolin load.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded Pangolin ad between onRewardVideoAdLoad and onRewardVideoCached; it is
     * cleared after showing.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set by the first onDownloadActive so repeated progress callbacks log only once; onIdle
     * clears it.
     */
    private boolean mHasShowDownloadActive;

    /**
     * 通过穿山甲平台获取视频
     *
     * @param activity
     */
    public void loadRewardVideoPangolin(final Activity activity, final int pos) {
        //创建TTAdNative对象
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        //创建TTAdNative对象，createAdNative(Context context) banner广告context需要传入Activity对象
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        // Permissions are requested before the ad native object is built from the stored context.
        mTTAdNative = mTTAdManager.createAdNative(context);

        //step2:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(Tool.getIMEI(context))//用户id,必传参数
                .setOrientation(1)
                .build();
        // Starts an asynchronous load, so this method returns before any ad appears. The slot's
        // user id comes from Tool.getIMEI and is an empty string when the phone-state permission
        // is missing.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load closes the host activity without posting any lock event.
                activity.finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
                Logger.outPut(TAG, "pangolin onRewardVideoAdLoad");
                // Stored rather than shown here; display waits for onRewardVideoCached, which
                // reads this field.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.outPut(TAG, "pangolin onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG, "pangolin onAdClose");
                        // Position 100 selects LockMoreEvent; any other value, including 0 or a
                        // negative one, is forwarded inside LockEvent. The event is posted on
                        // every close, whether or not onRewardVerify reported a reward, and before
                        // the activity finishes.
                        if (pos == 100) {
                            EventBus.getDefault().post(new LockMoreEvent());
                        } else {
                            EventBus.getDefault().post(new LockEvent(pos));
                        }
                        activity.finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG, "pangolin onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.outPut(TAG, "pangolin onVideoError");
                        // A playback error ends the flow like a load error: the activity closes
                        // and no event is posted.
                        activity.finish();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Logger.outPut(TAG, "pangolin onRewardVerify verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.outPut(TAG, "pangolin onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        // Example: three progress callbacks in a row log once; after onIdle resets
                        // the flag, the next progress callback logs again.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;

                            Logger.outPut(TAG, "pangolin onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        Logger.outPut(TAG, "pangolin onDownloadPaused");

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        Logger.outPut(TAG, "pangolin onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        Logger.outPut(TAG, "pangolin onDownloadFinished");

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                        Logger.outPut(TAG, "pangolin onInstalled");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // The field is null if no ad was stored by onRewardVideoAdLoad or the stored one
                // was already shown; then the user sees a toast and the activity closes.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    // Clearing the field means a repeated cache callback takes the else branch
                    // instead of showing the same ad again.
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
        });

    }

    /**
     * 通过腾讯光点通加载影片
     */
    public void loadRewardVideoTencent(final Activity activity, final int pos) {
        // Each call replaces the field with a new ad object bound to this activity and position.
        rewardVideoAD = new RewardVideoAD(context, Constants.TencentAppId,
                Constants.Tencent_VIDEO_ID, //广点通后台申请的激励视频广告位ID
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        Logger.outPut(TAG, "tencent onADLoad");
                    }

                    @Override
                    public void onVideoCached() {
                        Logger.outPut(TAG, "tencent onVideoCached");
                        // Shows the ad as soon as its video is cached, as the Pangolin path does.
                        rewardVideoAD.showAD();
                    }

                    @Override
                    public void onADShow() {
                        Logger.outPut(TAG, "tencent onADShow");
                    }

                    @Override
                    public void onADExpose() {
                        Logger.outPut(TAG, "tencent onADExpose");
                    }

                    @Override
                    public void onReward() {
                        Logger.outPut(TAG, "tencent onReward");
                    }

                    @Override
                    public void onADClick() {
                        Logger.outPut(TAG, "tencent onADClick");
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG, "tencent onVideoComplete");
                    }

                    @Override
                    public void onADClose() {
                        Logger.outPut(TAG, "tencent onADClose");
                        // Same mapping as the Pangolin close: 100 posts LockMoreEvent, anything
                        // else posts LockEvent(pos), and then the activity closes.
                        if (pos == 100) {
                            EventBus.getDefault().post(new LockMoreEvent());
                        } else {
                            EventBus.getDefault().post(new LockEvent(pos));
                        }
                        activity.finish();
                    }

                    @Override
                    public void onError(AdError adError) {
                        Logger.outPut(TAG, "tencent onError :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                        activity.finish();
                    }
                });
        // Only starts the load; showing, events and finishing all happen in the listener above.
        rewardVideoAD.loadAD(); //加载广告
    }

}
