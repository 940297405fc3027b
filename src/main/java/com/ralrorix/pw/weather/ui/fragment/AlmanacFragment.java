/*
 * Shows a calendar page: a header with today's day, year and month, weekday and lunar text, a
 * month grid, and a summary line for any other date the user picks. initData fills the header from
 * the CalendarView's current date and installs two listeners. The month-change listener keeps the
 * second year-month label in step with swipes, and the select listener records the picked date and
 * shows or hides the summary and detail button. Clicks are routed through onViewClicked. A
 * LockMoreEvent from EventBus opens the detail screen for the picked date; the subscription lasts
 * from initData to onDestroyView.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.activity.RewardVideoActivity;
import com.ralrorix.pw.weather.ad.util.Logger;
import com.ralrorix.pw.weather.dialog.AddCityDialog;
import com.ralrorix.pw.weather.dialog.LookMoreVideoDialog;
import com.ralrorix.pw.weather.event.LockMoreEvent;
import com.ralrorix.pw.weather.ui.activity.AlmanacDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 万年历界面
 */
public class AlmanacFragment extends BaseFragment {

    private String TAG = "AlmanacActivity";
    @BindView(R.id.tv_current_day)
    TextView mTvCurrentDay;
    @BindView(R.id.tv_current_year_month)
    TextView mTvCurrentYearMonth;
    @BindView(R.id.tv_lunar)
    TextView mTvLunar;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_current_year_month_1)
    TextView mTvCurrentYearMonth1;

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_current_year_month_day)
    TextView mTvCurrentYearMonthDay;
    @BindView(R.id.tv_detail_info)
    TextView mTvDetailInfo;

    /**
     * Indexed directly by Calendar.getWeek(), so the order assumes 0 is Sunday and 6 is Saturday;
     * a getWeek of 3 shows "星期三".
     */
    private String[] weeks = new String[]{"星期日","星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Twelve month numerals with index 0 = "一", read through (month + 10) % 12: month 1 gives
     * index 11, "十二", and month 12 gives index 10, "十一".
     */
    private String[] months = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十","十一","十二"};

    /**
     * The mCur fields hold today's date as shown in the header. mCur and mSelected month and day are
     * zero-padded strings.
     */
    private int mCurWeek;
    private String mCurYear;
    private String mCurMonth;
    private String mCurDay;

    /**
     * The mSelected fields hold the last date picked on the calendar. They stay null until
     * onCalendarSelect first runs.
     */
    private int mSelectedWeek;
    private String mSelectedYear;
    private String mSelectedMonth;
    private String mSelectedDay;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Paired with unregisterEventBus in onDestroyView; EventBus rejects a second register of
        // the same subscriber, so each view creation must end with an unregister.
        registerEventBus();
        mCurDay = String.valueOf(mCalendarView.getCurDay());
        // Pads single digits so day 5 becomes "05"; two-digit days pass unchanged, and the
        // selection check later relies on the same padding.
        if (mCurDay.length() == 1) {
            mCurDay = "0" + mCurDay;
        }
        mTvCurrentDay.setText(mCurDay);

        mCurYear = String.valueOf(mCalendarView.getCurYear());
        mCurMonth = String.valueOf(mCalendarView.getCurMonth());
        if (mCurMonth.length() == 1) {
            mCurMonth = "0" + mCurMonth;
        }
        mTvCurrentYearMonth.setText(mCurYear + "年" + mCurMonth + "月");
        // Both labels start on the current month, but only this second one is rewritten by the
        // month-change listener below.
        mTvCurrentYearMonth1.setText(mCurYear + "年" + mCurMonth + "月");

        // Weekday and lunar day come from the date the calendar reports as selected at this point,
        // while year, month and day come from the getCur values.
        Calendar calendar = mCalendarView.getSelectedCalendar();
        mCurWeek = calendar.getWeek();
        mTvWeek.setText(weeks[mCurWeek]);
        String lunar = calendar.getLunarCalendar().getLunar();
        // 农历月份按公历月份前移一个月估算, 一月对应十二月
        mTvLunar.setText("农历" + months[(mCalendarView.getCurMonth() + 10) % 12] + "月" + lunar);
        //监听滑动
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Same padding as the header, so swiping to month 7 shows "07月".
                String value = String.valueOf(month);
                if (value.length() == 1) {
                    value = "0" + value;
                }
                mTvCurrentYearMonth1.setText(year + "年" + value + "月");
            }
        });
        //选中数据
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Year, month and day are joined with no separator, so the log shows them run
                // together.
                Logger.outPut(TAG, "onCalendarSelect " + calendar.getYear() + calendar.getMonth() + calendar.getDay());

                mSelectedYear = String.valueOf(calendar.getYear());
                // Month and day are padded exactly as the mCur fields are, so the string
                // comparison below matches only when year, month and day all agree.
                mSelectedMonth = String.valueOf(calendar.getMonth());
                if (mSelectedMonth.length() == 1) {
                    mSelectedMonth = "0" + mSelectedMonth;
                }
                mSelectedDay = String.valueOf(calendar.getDay());
                if (mSelectedDay.length() == 1) {
                    mSelectedDay = "0" + mSelectedDay;
                }
                mSelectedWeek = calendar.getWeek();

                String currentDay = mSelectedYear + "年" + mSelectedMonth + "月" + mSelectedDay + "日";

                String sys = mCurYear + "年" + mCurMonth + "月" + mCurDay + "日";
                // Picking today clears the summary and hides the detail button; INVISIBLE keeps
                // its space in the layout, so nothing shifts.
                if (currentDay.equals(sys)) {
                    mTvCurrentYearMonthDay.setText("");
                    mTvDetailInfo.setVisibility(View.INVISIBLE);
                } else {
                    // Summary reads date, weekday, then the lunar month from the same formula as
                    // the header: any day in March gives (3 + 10) % 12 = 1, "二", followed by the
                    // library's lunar text.
                    mTvCurrentYearMonthDay.setText(mSelectedYear + "年" + mSelectedMonth + "月" + mSelectedDay + "日 " + weeks[mSelectedWeek] + " 农历" + months[(calendar.getMonth() +
                            10) % 12]
                            + "月" +
                            calendar.getLunar());
                    mTvDetailInfo.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @OnClick({R.id.tv_look_detail, R.id.iv_per, R.id.iv_next,R.id.tv_detail_info})
    public void onViewClicked(View v) {
        // One handler serves all four bound views; the binding class wires their clicks here.
        switch (v.getId()) {
            case R.id.tv_look_detail:
                // This opens details for today (the mCur fields), not for the picked date; the
                // week is sent as an int extra.
                Intent intent = new Intent(getActivity(), AlmanacDetailActivity.class);
                intent.putExtra("day", mCurDay);
                intent.putExtra("year", mCurYear);
                intent.putExtra("month", mCurMonth);
                intent.putExtra("week", mCurWeek);
                startActivity(intent);
                break;
            case R.id.iv_per:
                // Scrolling the grid fires onMonthChange, which updates the second year-month
                // label.
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_next:
                mCalendarView.scrollToNext();
                break;
            case R.id.tv_detail_info:
                // Only a success callback from the dialog opens the reward video screen, with
                // "pos" set to 100.
                new LookMoreVideoDialog(getContext(), new AddCityDialog.OnRemoteListener() {
                    @Override
                    public void onRemoteSuccess() {
                        Intent intent1 = new Intent(getActivity(), RewardVideoActivity.class);
                        intent1.putExtra("pos", 100);
                        startActivity(intent1);
                    }
                }).show();
                break;

        }
    }

    /**
     * Runs on the main thread because it starts an activity. It opens details for the selected
     * date (the mSelected fields), which stay null if no date was ever selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookMore(LockMoreEvent event) {
        Intent intent = new Intent(getContext(), AlmanacDetailActivity.class);
        intent.putExtra("day", mSelectedDay);
        intent.putExtra("year", mSelectedYear);
        intent.putExtra("month", mSelectedMonth);
        intent.putExtra("week", mSelectedWeek);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops LockMoreEvent delivery once the view and its bound widgets are gone.
        unregisterEventBus();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_almanac;
    }
}
