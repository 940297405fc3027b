/*
 * Callback pair reporting an almanac result, or an error code with message.
 */
package com.ralrorix.pw.weather.listener;

import com.ralrorix.pw.weather.entity.Almanac;

public interface OnAlmanacListener {
    void onAlmanacSuccess(Almanac almanac);
    void onAlmanacFail(int code, String msg);
}
