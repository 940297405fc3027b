/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {

    void onNoAD(AdError adError);

    void onADReceive();

    void onADExposure();
}
