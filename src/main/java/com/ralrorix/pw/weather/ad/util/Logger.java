/*
 * Writes debug messages to the Android log at error level, and writes nothing once isDebug is
 * false.
 */
package com.ralrorix.pw.weather.ad.util;

import android.util.Log;

public class Logger {

    private static boolean isDebug = true;

    public static void outPut(String name, String info) {
        if (isDebug) {
            Log.e(name, info);
        }
    }

}
