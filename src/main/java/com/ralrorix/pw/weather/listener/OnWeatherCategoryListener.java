/*
 * Callback pair delivering a WeatherCategory result, or an error code with its message.
 */
package com.ralrorix.pw.weather.listener;

import com.ralrorix.pw.weather.entity.WeatherCategory;

public interface OnWeatherCategoryListener {
    void onWeatherCategorySuccess(WeatherCategory weatherCategory);
    void onWeatherCategoryFail(int errorCode, String msg);
}
