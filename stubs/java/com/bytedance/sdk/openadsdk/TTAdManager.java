/*
 * Stand-in for the Pangolin ad SDK, for running the app's code without the real ad service.
 */
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Made by TTAdSdk.init; hands out TTAdNative loaders.
 */
public class TTAdManager {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final String appId;

    TTAdManager(String appId) {
        this.appId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, appId);
    }

    /**
     * Asks for the permissions the ads use that are still missing. Only an Activity can ask, so
     * any other context leaves them as they are.
     */
    public void requestPermissionIfNecessary(Context context) {
        if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> lacked = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                lacked.add(permission);
            }
        }
        if (!lacked.isEmpty()) {
            ((Activity) context).requestPermissions(lacked.toArray(new String[0]), 0);
        }
    }
}
