/*
 * Robolectric tests of the almanac tab. Before each test the device is booted, the agreement
 * accepted, MainActivity started and tab 2 selected until the calendar view appears. One test
 * checks today's header and switching between days and months. Two open the detail screen,
 * directly for today and through the reward-video dialog for another day, and check its fields
 * against values computed with java.time and ICU's ChineseCalendar. The last asks for an
 * impossible date and expects the service's error code. Results depend on the current date.
 */
package com.ralrorix.pw.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.ibm.icu.util.ChineseCalendar;
import com.ralrorix.pw.weather.ad.activity.RewardVideoActivity;
import com.ralrorix.pw.weather.entity.Almanac;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnAlmanacListener;
import com.ralrorix.pw.weather.ui.activity.AlmanacDetailActivity;
import com.ralrorix.pw.weather.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;

/** The almanac calendar, and the almanac detail of today and of another day. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacTest {

    /**
     * Indexed with the DayOfWeek value modulo 7, because java.time counts Monday as 1 and Sunday
     * as 7, and 7 % 7 gives 0, 星期日.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] MONTHS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    private MainActivity main;

    @Before
    public void boot() throws Exception {
        Device.boot();
        Device.agreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tab_tl_indicator)).getTabAt(2).select();
        // Blocks until the selected tab has built its calendar view, so the tests can find it.
        Device.waitFor(() -> main.findViewById(R.id.calendarView) != null);
    }

    private static String lunarDay(LocalDate date) {
        ChineseCalendar lunar = new ChineseCalendar();
        // Noon UTC keeps the instant on the same calendar date in any zone within twelve hours of
        // UTC, whatever zone ChineseCalendar uses.
        lunar.setTimeInMillis(date.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli());
        int d = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        String[] digits = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        String[] tens = {"初", "十", "廿", "三"};
        // Day 1 gives 初一, 15 gives 十五 and 21 gives 廿一. Days 10, 20 and 30 use their own forms
        // instead of the tens table.
        return d == 10 ? "初十" : d == 20 ? "二十" : d == 30 ? "三十" : tens[d / 10] + digits[d % 10];
    }

    private static String two(int n) {
        // two(7) gives "07", matching the zero-padded text on screen.
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    @Test
    public void todayAndPickingDaysAndMonths() {
        LocalDate today = LocalDate.now();
        String heading = today.getYear() + "年" + two(today.getMonthValue()) + "月";
        assertEquals(two(today.getDayOfMonth()), Device.text(main, R.id.tv_current_day));
        assertEquals(heading, Device.text(main, R.id.tv_current_year_month));
        assertEquals(WEEKS[today.getDayOfWeek().getValue() % 7], Device.text(main, R.id.tv_week));
        // Indexes MONTHS with the Gregorian month plus 10, modulo 12. March gives index 1, 农历二月,
        // and January gives index 11, 十二.
        String lunarMonth = "农历" + MONTHS[(today.getMonthValue() + 10) % 12] + "月";
        assertEquals(lunarMonth + lunarDay(today), Device.text(main, R.id.tv_lunar));

        // Another day of this month shows its line and the "more" entry; today hides them again.
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 5 ? 6 : 5);
        // Day cells are found by their tag, the ISO text of their date.
        main.findViewById(R.id.calendarView).findViewWithTag(other.toString()).performClick();
        assertEquals(other.getYear() + "年" + two(other.getMonthValue()) + "月" + two(other.getDayOfMonth()) + "日 "
                + WEEKS[other.getDayOfWeek().getValue() % 7] + " " + lunarMonth + lunarDay(other),
                Device.text(main, R.id.tv_current_year_month_day));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_detail_info).getVisibility());
        main.findViewById(R.id.calendarView).findViewWithTag(today.toString()).performClick();
        // Selecting today again empties the date line.
        assertEquals("", Device.text(main, R.id.tv_current_year_month_day));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_detail_info).getVisibility());

        // One tap back and two taps forward leave the month picker one month after today.
        Device.tap(main.findViewById(R.id.iv_per));
        LocalDate before = today.minusMonths(1);
        assertEquals(before.getYear() + "年" + two(before.getMonthValue()) + "月",
                Device.text(main, R.id.tv_current_year_month_1));
        Device.tap(main.findViewById(R.id.iv_next));
        Device.tap(main.findViewById(R.id.iv_next));
        LocalDate after = today.plusMonths(1);
        assertEquals(after.getYear() + "年" + two(after.getMonthValue()) + "月",
                Device.text(main, R.id.tv_current_year_month_1));
        // The header above the picker still shows today's month after the picker moves.
        assertEquals(heading, Device.text(main, R.id.tv_current_year_month));
    }

    private static void assertDetail(Activity detail, LocalDate date) {
        // Waits until the detail has loaded: the 宜 field has text and the lunar field no longer
        // shows the "--" placeholder.
        Device.waitFor(() -> !Device.text(detail, R.id.tv_yi).isEmpty() && !Device.text(detail, R.id.tv_nongli).equals("--"));
        assertEquals(date.getYear() + "年" + two(date.getMonthValue()) + "月" + two(date.getDayOfMonth()) + "日",
                Device.text(detail, R.id.tv_yangli));
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        assertEquals(weeks[date.getDayOfWeek().getValue() % 7], Device.text(detail, R.id.tv_week));
        // The service's yinli, e.g. 丙午(马)年十月廿六, is split into the ganzhi year and the lunar date.
        assertTrue(Device.text(detail, R.id.tv_hint).endsWith("年"));
        assertTrue(Device.text(detail, R.id.tv_nongli).endsWith(lunarDay(date)));
        for (int id : new int[]{R.id.tv_ji, R.id.tv_wuxing, R.id.tv_chongsha, R.id.tv_jishen, R.id.tv_xiongshen, R.id.tv_baiji}) {
            assertFalse(Device.text(detail, id).isEmpty());
        }
        // Both ad containers on the detail screen must show an ad.
        assertTrue(Device.showsAd(detail.findViewById(R.id.fl_banner)));
        assertTrue(Device.showsAd(detail.findViewById(R.id.fl_info)));
    }

    @Test
    public void detailOfToday() throws Exception {
        Device.tap(main.findViewById(R.id.tv_look_detail));
        // The intent queue is checked rather than the screen, and the intent is then opened by
        // hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlmanacDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertDetail(Device.open(intent), LocalDate.now());
    }

    @Test
    public void detailOfAnotherDayAfterTheRewardVideo() throws Exception {
        LocalDate today = LocalDate.now();
        LocalDate other = today.withDayOfMonth(today.getDayOfMonth() == 5 ? 6 : 5);
        main.findViewById(R.id.calendarView).findViewWithTag(other.toString()).performClick();
        Device.tap(main.findViewById(R.id.tv_detail_info));
        // Confirms the dialog that asks before showing the reward video.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(100, video.getIntExtra("pos", 0));
        Device.open(video);
        Device.pass(3);
        // The detail screen for the chosen day is expected to be started from main after the video
        // activity has run.
        Intent detail = Device.nextStarted(main);
        assertEquals(AlmanacDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertDetail(Device.open(detail), other);
    }

    @Test
    public void aBadDateIsAnsweredWithTheServiceError() {
        // Index 0 holds the error code and index 1 the message, or "success" when the wrong
        // callback fires. An array is used because the anonymous class can only capture
        // effectively final locals.
        Object[] failure = new Object[2];
        // February has no 30th, so the request must end in the failure callback.
        RequestManager.getInstance().requestAlmanac("2026-02-30", new OnAlmanacListener() {
            @Override
            public void onAlmanacSuccess(Almanac almanac) {
                failure[1] = "success";
            }

            @Override
            public void onAlmanacFail(int code, String msg) {
                failure[0] = code;
                failure[1] = msg;
            }
        });
        // Either callback ends the wait. After a success index 0 stays null, and the assertion
        // below fails.
        Device.waitFor(() -> failure[1] != null);
        assertEquals(200702, failure[0]);
    }
}
