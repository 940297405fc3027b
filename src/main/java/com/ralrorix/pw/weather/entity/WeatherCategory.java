/*
 * Gson target for the weather id list: the status pair error_code and reason around a list of id
 * and name pairs, whose wids are the codes that Weather's realtime and forecast entries carry.
 */
package com.ralrorix.pw.weather.entity;

import java.util.List;

/**
 * Answer of the weather id list: every weather id with its name, e.g. "00" 晴.
 */
public class WeatherCategory {

    private String reason;
    private List<ResultBean> result;
    private int error_code;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    /**
     * One id and name pair; wid stays text so leading zeros, as in "00", are kept.
     */
    public static class ResultBean {

        private String wid;
        private String weather;

        public String getWid() {
            return wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }
    }
}
