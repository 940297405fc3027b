/*
 * Data shape that Gson fills from the weather query's JSON: a status pair (error_code, reason)
 * around one result that holds the city name, one realtime block and a list of forecast days, each
 * day carrying a day and night pair of weather ids. RequestManager passes an instance to its
 * listener only after it has seen error_code 0, so callers mostly read result. Gson binds JSON
 * keys to these field names directly, so renaming a field leaves it null or 0 without any error.
 */
package com.ralrorix.pw.weather.entity;

import java.util.List;

/**
 * Answer of the weather query: the city's current weather and its forecast from today on.
 */
public class Weather {

    /**
     * The service's message text; null when the key is absent.
     */
    private String reason;
    /**
     * Null if the answer has no result object, so a chain such as getResult().getCity() must allow
     * for that.
     */
    private ResultBean result;
    /**
     * Keeps the JSON key's snake_case spelling because Gson binds by field name; a missing key
     * leaves 0, the same value as success.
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
     * Payload of one query: a single city with its current conditions and its forecast.
     */
    public static class ResultBean {

        private String city;
        private RealtimeBean realtime;
        /**
         * Forecast days in the order of the JSON array; null if the key is absent.
         */
        private List<FutureBean> future;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public RealtimeBean getRealtime() {
            return realtime;
        }

        public void setRealtime(RealtimeBean realtime) {
            this.realtime = realtime;
        }

        public List<FutureBean> getFuture() {
            return future;
        }

        public void setFuture(List<FutureBean> future) {
            this.future = future;
        }

        /**
         * Current values. temperature is in ℃ without the unit, humidity in % without the sign,
         * aqi an integer string.
         */
        public static class RealtimeBean {

            /**
             * All realtime values stay strings, so arithmetic or comparison needs an explicit
             * parse, e.g. "25" to 25.
             */
            private String temperature;
            private String humidity;
            private String info;
            /**
             * Current weather id as text, in the same form as WeatherCategory wids and Suit.wid;
             * e.g. "00" pairs with the drawable name "wid00".
             */
            private String wid;
            private String direct;
            private String power;
            private String aqi;

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getHumidity() {
                return humidity;
            }

            public void setHumidity(String humidity) {
                this.humidity = humidity;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getWid() {
                return wid;
            }

            public void setWid(String wid) {
                this.wid = wid;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            public String getPower() {
                return power;
            }

            public void setPower(String power) {
                this.power = power;
            }

            public String getAqi() {
                return aqi;
            }

            public void setAqi(String aqi) {
                this.aqi = aqi;
            }
        }

        /**
         * One forecast day. date is "yyyy-MM-dd", temperature e.g. "1/7℃".
         */
        public static class FutureBean {

            /**
             * Kept as text; the "yyyy-MM-dd" form sorts lexically in calendar order, so string
             * comparison orders days correctly.
             */
            private String date;
            private String temperature;
            private String weather;
            /**
             * A nested object, not a string like RealtimeBean.wid, because each forecast day has
             * separate day and night ids.
             */
            private WidBean wid;
            private String direct;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public WidBean getWid() {
                return wid;
            }

            public void setWid(WidBean wid) {
                this.wid = wid;
            }

            public String getDirect() {
                return direct;
            }

            public void setDirect(String direct) {
                this.direct = direct;
            }

            /**
             * Weather ids of the day and of the night, as listed by the weather id service.
             */
            public static class WidBean {

                /**
                 * Ids in the same text form as WeatherCategory.ResultBean.wid, usable to look up a
                 * Suit row and its icon.
                 */
                private String day;
                private String night;

                public String getDay() {
                    return day;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public String getNight() {
                    return night;
                }

                public void setNight(String night) {
                    this.night = night;
                }
            }
        }
    }
}
