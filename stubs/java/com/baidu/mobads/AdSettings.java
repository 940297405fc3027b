/*
 * Stand-in for the Baidu ad SDK, for running the app's code without the real ad service.
 */
package com.baidu.mobads;

/**
 * SDK-wide settings.
 */
public class AdSettings {

    /** Whether ad requests may use https. Kept only: the placeholder ads request nothing. */
    private static boolean sSupportHttps;

    public static void setSupportHttps(boolean supportHttps) {
        sSupportHttps = supportHttps;
    }
}
