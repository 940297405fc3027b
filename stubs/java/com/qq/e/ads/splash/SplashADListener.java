/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

    void onADPresent();

    void onADDismissed();

    void onNoAD(AdError adError);
}
