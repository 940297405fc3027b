/*
 * Callback pair delivering an int onOff value, or an error code with message.
 */
package com.ralrorix.pw.weather.listener;

public interface OnOFFListener {
    void onOffSuccess(int onOff);

    void onOffFail(int errorCode, String msg);
}
