/*
 * Callback pair delivering an Astro result, or an error code with message.
 */
package com.ralrorix.pw.weather.listener;

import com.ralrorix.pw.weather.entity.db.http.Astro;

public interface OnAstroListener {
    void onAstroSuccess(Astro astro);
    void onAstroFail(int errorCode, String msg);
}
