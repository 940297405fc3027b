/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 * No network: every ad is a local placeholder view.
 */
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The view of every Tencent ad: "广告" centred, white on green.
 */
public final class AdPlaceholder {

    public static final int COLOR = Color.parseColor("#43A047");

    private AdPlaceholder() {
    }

    public static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(COLOR);
        return view;
    }
}
