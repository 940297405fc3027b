/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, offering int and
 * boolean reads with defaults, and writes.
 */
package com.ralrorix.pw.weather.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrorix.pw.weather.ad.application.App;

/**
 * SharedPreferences 工具类。All values live in the one "weather_sp" file of the application.
 */
public class SharedPreUtils {

    private static final String SP_NAME = "weather_sp";

    private static SharedPreUtils sInstance;

    private final SharedPreferences mSharedPreferences;

    private SharedPreUtils() {
        mSharedPreferences = App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Needs App.onCreate to have run, because the preferences are opened from App.getContext().
     */
    public static SharedPreUtils getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreUtils.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreUtils();
                }
            }
        }
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        // Returns defValue when the key was never written.
        return mSharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once, so a following getInt sees the new value.
        // The disk write happens in the background, and a failure there is not reported to the
        // caller.
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }
}
