/*
 * Attaches AlmanacFragment's view fields to the views found under a given root and sends clicks on
 * four views to its onViewClicked. The constructor looks up each view by id, casts it and assigns
 * it to the fragment, and keeps a reference to every clickable view. unbind undoes all of this
 * once: it nulls the fragment's fields and removes the click listeners.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.ralrorix.pw.weather.R;

public class AlmanacFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings are already cleared.
   */
  private AlmanacFragment target;

  /**
   * One field per clickable view, held only so unbind can remove its listener.
   */
  private View view2131296708;

  private View view2131296720;

  private View view2131296394;

  private View view2131296393;

  @UiThread
  public AlmanacFragment_ViewBinding(final AlmanacFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type ends in an exception whose message uses the quoted
    // field description.
    target.mTvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTvCurrentDay'", TextView.class);
    target.mTvCurrentYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_year_month, "field 'mTvCurrentYearMonth'", TextView.class);
    target.mTvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTvLunar'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    target.mTvCurrentYearMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_current_year_month_1, "field 'mTvCurrentYearMonth1'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTvCurrentYearMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_current_year_month_day, "field 'mTvCurrentYearMonthDay'", TextView.class);
    // tv_detail_info is both a field and a click target, so it is found once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_detail_info, "field 'mTvDetailInfo' and method 'onViewClicked'");
    target.mTvDetailInfo = Utils.castView(view, R.id.tv_detail_info, "field 'mTvDetailInfo'", TextView.class);
    view2131296708 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining three views are click targets only, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "method 'onViewClicked'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_per, "method 'onViewClicked'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlmanacFragment target = this.target;
    // A second unbind throws instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment no longer holds views from a destroyed layout.
    target.mTvCurrentDay = null;
    target.mTvCurrentYearMonth = null;
    target.mTvLunar = null;
    target.mTvWeek = null;
    target.mTvCurrentYearMonth1 = null;
    target.mCalendarView = null;
    target.mTvCurrentYearMonthDay = null;
    target.mTvDetailInfo = null;

    // Removes each listener so the old views can no longer call back into the fragment.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
