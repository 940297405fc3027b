/*
 * Stand-in for the Pangolin ad SDK, for running the app's code without the real ad service.
 * No network: every ad is a local placeholder view.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Entry point: init once with the app id, then getAdManager.
 */
public final class TTAdSdk {

    /** Background of every Pangolin placeholder: blue. */
    static final int PLACEHOLDER_COLOR = Color.parseColor("#1E88E5");

    /** Interaction type of the placeholder ads: opens a page, never a download (that is 4). */
    static final int INTERACTION_TYPE_BROWSER = 2;

    private static TTAdManager sManager;

    private TTAdSdk() {
    }

    /**
     * Takes only the app id and keeps the first manager, so a later call with another id changes
     * nothing; Pangolin's init takes a Context and a TTAdConfig instead.
     */
    public static synchronized TTAdManager init(String appId) {
        if (sManager == null) {
            sManager = new TTAdManager(appId);
        }
        return sManager;
    }

    public static synchronized TTAdManager getAdManager() {
        if (sManager == null) {
            throw new IllegalStateException("TTAdSdk.init has not been called");
        }
        return sManager;
    }

    /**
     * The ad's view: "广告" centred on the Pangolin colour.
     */
    static TextView placeholder(Context context) {
        // Example: placeholder(activity) gives a TextView "广告", white on blue, text centred.
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        return view;
    }
}
