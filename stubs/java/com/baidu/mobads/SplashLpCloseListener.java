/*
 * Stand-in for the Baidu ad SDK, for running the app's code without the real ad service.
 */
package com.baidu.mobads;

/**
 * Splash ad events; onLpClosed is for the ad's landing page, which the placeholder has none of.
 */
public interface SplashLpCloseListener {

    void onLpClosed();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
