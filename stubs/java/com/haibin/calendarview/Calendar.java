/*
 * Builds its days only through the static of(), with every field set once and no setters, whereas
 * the library's Calendar is a plain bean that callers fill with setYear, setMonth, setDay and the
 * like.
 */
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import java.util.GregorianCalendar;

/**
 * Stand-in for the calendar widget's day (see CalendarView): a Gregorian date with its weekday
 * (0 = Sunday … 6) and the lunar day name (初一…三十) worked out with the platform's
 * ChineseCalendar. getLunarCalendar() holds the lunar year, month (1–12) and day of the same date.
 */
public class Calendar {

    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private int week;
    private String lunar;
    private Calendar lunarCalendar;

    private Calendar() {
    }

    /** The day year-month-day of the Gregorian calendar, month 1–12. */
    static Calendar of(int year, int month, int day) {
        // Both calendars in the same zone, at noon, so the instant falls on that civil day.
        java.util.Calendar solar = new GregorianCalendar(java.util.TimeZone.getTimeZone("GMT"));
        solar.clear();
        solar.set(year, month - 1, day, 12, 0);
        ChineseCalendar chinese = new ChineseCalendar(TimeZone.getTimeZone("GMT"));
        chinese.setTimeInMillis(solar.getTimeInMillis());

        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        calendar.week = solar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        calendar.lunar = dayName(chinese.get(ChineseCalendar.DAY_OF_MONTH));

        Calendar lunarDay = new Calendar();
        // EXTENDED_YEAR counts from 2637 BC, so this is the Gregorian year in which the lunar year starts.
        lunarDay.year = chinese.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        lunarDay.month = chinese.get(ChineseCalendar.MONTH) + 1;
        lunarDay.day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunarDay.week = calendar.week;
        lunarDay.lunar = calendar.lunar;
        lunarDay.lunarCalendar = lunarDay;
        calendar.lunarCalendar = lunarDay;
        return calendar;
    }

    /** 1 → 初一, 10 → 初十, 15 → 十五, 20 → 二十, 21 → 廿一, 30 → 三十. */
    private static String dayName(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        } else if (day < 20) {
            return "十" + DIGITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }

    public int getYear() {
        return year;
    }

    /** 1–12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** 0 = Sunday … 6 = Saturday. */
    public int getWeek() {
        return week;
    }

    /** The lunar day name, 初一…三十. */
    public String getLunar() {
        return lunar;
    }

    public Calendar getLunarCalendar() {
        return lunarCalendar;
    }

    /** "yyyy-MM-dd", the tag of the day's cell in CalendarView. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
