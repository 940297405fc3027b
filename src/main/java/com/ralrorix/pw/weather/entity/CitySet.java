/*
 * Plain data holder for a city list answer: reason, error_code and a list of ResultBean rows, each
 * with an id and province, city and district as text.
 */
package com.ralrorix.pw.weather.entity;

import java.util.List;

/**
 * Answer of the city list: one row per district, each naming its province and city (names
 * without 省/市).
 */
public class CitySet {

    private String reason;
    /**
     * A list here rather than one object, and null until set, so callers check for null before
     * iterating.
     */
    private List<ResultBean> result;
    /**
     * Reads 0 when never set.
     */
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
     * Static nested class; every field is a String and is null until set.
     */
    public static class ResultBean {

        private String id;
        private String province;
        private String city;
        private String district;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }
    }
}
