/*
 * Initialises the Pangolin SDK lazily on the first get, and returns its ad manager on every call.
 */
package com.ralrorix.pw.weather.ad.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ralrorix.pw.weather.ad.util.Constants;

/**
 * 穿山甲广告管理类。The SDK is initialised once, on the first get, with Constants.APPID.
 */
public class TTAdManagerHolder {

    /**
     * volatile, so a thread that sees true also sees the finished init; the second check inside
     * the lock keeps two threads from initialising twice.
     */
    private static volatile boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            synchronized (TTAdManagerHolder.class) {
                if (!sInit) {
                    TTAdSdk.init(Constants.APPID);
                    sInit = true;
                }
            }
        }
        return TTAdSdk.getAdManager();
    }
}
