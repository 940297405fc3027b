/*
 * Small static helpers for the weather screens. They map an AQI number to its Chinese band, look
 * up a drawable id by name, tell day from night by the device clock, and name the weekday of a
 * yyyy-MM-dd date. No state is kept between calls; the weekday table is the only shared data.
 */
package com.ralrorix.pw.weather.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：AQI bands, drawable lookup by name, day or night, weekday of a date.
 */
public class Utils {

    /**
     * Indexed with Calendar.DAY_OF_WEEK minus one, because Calendar counts Sunday as 1 and
     * Saturday as 7.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 空气质量等级
     *
     * @param aqi AQI value
     * @return 优, 良, 轻度污染, 中度污染, 重度污染 or 严重污染
     */
    public static String parseAqi(int aqi) {
        // Each upper bound is inclusive: 50 gives 优, 100 gives 良 and 101 gives 轻度污染. Negative
        // values fall into the first band, and anything above 300 falls into the last.
        if (aqi <= 50) {
            return "优";
        } else if (aqi <= 100) {
            return "良";
        } else if (aqi <= 150) {
            return "轻度污染";
        } else if (aqi <= 200) {
            return "中度污染";
        } else if (aqi <= 300) {
            return "重度污染";
        }
        return "严重污染";
    }

    /**
     * 根据名称获取 drawable 的资源 id
     *
     * @return the id, or 0 when the app has no drawable of that name
     */
    public static int getResourceId(Context context, String name) {
        // The name must be the bare resource name, without folder or file extension, or the lookup
        // returns 0.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 判断白天还是夜晚
     *
     * @return 0 at night (18:00 to 05:59), 1 in the day
     */
    public static int thinkTime(Context context) {
        // Reads the current hour in the device's default time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // 17:59 gives 1, while 18:00 and 05:59 give 0.
        if (hour >= 18 || hour < 6) {
            return 0;
        }
        return 1;
    }

    /**
     * 获取日期对应的星期
     *
     * @param date "yyyy-MM-dd"
     * @return 周日 … 周六, or "" when the date cannot be read
     */
    public static String getWeek(String date) {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as February 30 rolls
        // into March instead of failing. Text after a valid date is ignored.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date d = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // A date that falls on a Monday gives DAY_OF_WEEK 2, which is index 1, 周一.
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }
}
