/*
 * Draws one fixed month grid and reads none of the XML attributes passed to it. The library's
 * CalendarView is styled from those attributes and lets the user swipe between months, calling the
 * month listener on each swipe; here only scrollToPre and scrollToNext change the month.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the calendar widget: a month view of a weekday header (日 … 六) and a grid of day
 * cells, each showing the day number over its lunar day name and tagged "yyyy-MM-dd". It opens on
 * today's month with today selected; scrollToPre/scrollToNext change the shown month and tell the
 * month listener; tapping a cell selects (highlights) it and tells the select listener.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK_HEADS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_SELECTED = Color.parseColor("#3F8CF3");

    private final Calendar today;
    private final LinearLayout grid;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();

        LinearLayout header = new LinearLayout(context);
        for (String head : WEEK_HEADS) {
            TextView cell = newCell(context);
            cell.setText(head);
            header.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** The picked day; today until a cell is tapped. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    private void moveMonth(int step) {
        int index = shownYear * 12 + shownMonth - 1 + step;
        shownYear = index / 12;
        shownMonth = index % 12 + 1;
        showMonth();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    /** Rebuilds the grid: blank cells before the 1st, then one row per week. */
    private void showMonth() {
        grid.removeAllViews();
        Context context = getContext();
        java.util.Calendar first = new java.util.GregorianCalendar(shownYear, shownMonth - 1, 1);
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        LinearLayout row = null;
        for (int i = 0; i < ((offset + days + 6) / 7) * 7; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView cell = newCell(context);
            int day = i - offset + 1;
            if (day >= 1 && day <= days) {
                final Calendar calendar = Calendar.of(shownYear, shownMonth, day);
                cell.setText(day + "\n" + calendar.getLunar());
                cell.setTag(calendar.toString());
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(calendar);
                    }
                });
                mark(cell, calendar.toString().equals(selected.toString()));
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void select(Calendar calendar) {
        View old = grid.findViewWithTag(selected.toString());
        if (old != null) {
            mark((TextView) old, false);
        }
        selected = calendar;
        mark((TextView) grid.findViewWithTag(calendar.toString()), true);
        if (calendarSelectListener != null) {
            calendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private static TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 8, 0, 8);
        cell.setTextSize(12);
        return cell;
    }

    private static void mark(TextView cell, boolean selected) {
        cell.setBackgroundColor(selected ? COLOR_SELECTED : Color.TRANSPARENT);
        cell.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
    }

    /** Told the year and month (1–12) now shown after scrollToPre / scrollToNext. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Told the day picked by a tap on its cell (isClick true). */
    public interface OnCalendarSelectListener {
        /**
         * Never called here, because this stub sets no selectable range; the library calls it when
         * a day outside its set range is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
