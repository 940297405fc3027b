/*
 * Callback pair delivering a Weather result, or an error code with message.
 */
package com.ralrorix.pw.weather.listener;

import com.ralrorix.pw.weather.entity.Weather;

public interface OnWeatherListener {
    void onWeatherSuccess(Weather weather);
    void onWeatherFail(int errorCode, String msg);
}
