/*
 * Plain data holder for one almanac answer: top-level reason, error_code and a single result
 * object, with the day's entries as text fields in ResultBean. It has no logic; each getter and
 * setter passes its value through unchanged, with no checks.
 */
package com.ralrorix.pw.weather.entity;

/**
 * Answer of the almanac of one day. yangli is the solar date, yinli the lunar one with its
 * ganzhi year, e.g. "乙巳(蛇)年十月廿六".
 */
public class Almanac {

    private String reason;
    private ResultBean result;
    /**
     * An int, so it reads 0 when never set, unlike the String fields, which read null.
     */
    private int error_code;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    /**
     * Static nested class, so it can be created without an Almanac instance. Every field is a
     * String and is null until set.
     */
    public static class ResultBean {

        /**
         * id is text, not a number, so compare it with equals rather than numerically.
         */
        private String id;
        private String yangli;
        private String yinli;
        private String wuxing;
        private String chongsha;
        private String baiji;
        private String jishen;
        private String yi;
        private String xiongshen;
        private String ji;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getYangli() {
            return yangli;
        }

        public void setYangli(String yangli) {
            this.yangli = yangli;
        }

        public String getYinli() {
            return yinli;
        }

        public void setYinli(String yinli) {
            this.yinli = yinli;
        }

        public String getWuxing() {
            return wuxing;
        }

        public void setWuxing(String wuxing) {
            this.wuxing = wuxing;
        }

        public String getChongsha() {
            return chongsha;
        }

        public void setChongsha(String chongsha) {
            this.chongsha = chongsha;
        }

        public String getBaiji() {
            return baiji;
        }

        public void setBaiji(String baiji) {
            this.baiji = baiji;
        }

        public String getJishen() {
            return jishen;
        }

        public void setJishen(String jishen) {
            this.jishen = jishen;
        }

        public String getYi() {
            return yi;
        }

        public void setYi(String yi) {
            this.yi = yi;
        }

        public String getXiongshen() {
            return xiongshen;
        }

        public void setXiongshen(String xiongshen) {
            this.xiongshen = xiongshen;
        }

        public String getJi() {
            return ji;
        }

        public void setJi(String ji) {
            this.ji = ji;
        }
    }
}
