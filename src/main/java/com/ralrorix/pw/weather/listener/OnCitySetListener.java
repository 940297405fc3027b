/*
 * Callback pair delivering a CitySet result, or an error code with message.
 */
package com.ralrorix.pw.weather.listener;

import com.ralrorix.pw.weather.entity.CitySet;

public interface OnCitySetListener {
    void onCitySetSuccess(CitySet citySet);
    void onCitySetFail(int errorCode, String msg);
}
