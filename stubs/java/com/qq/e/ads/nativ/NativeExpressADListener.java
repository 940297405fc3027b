/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeExpressADListener {

    void onADLoaded(List<NativeExpressADView> adViews);

    void onNoAD(AdError adError);

    void onADExposure(NativeExpressADView adView);
}
