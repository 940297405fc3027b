/*
 * Stand-in for the Pangolin ad SDK, for running the app's code without the real ad service.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Progress of an ad's app download. The placeholder ads download nothing, so a listener only
 * hears onIdle when it is set.
 */
public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
