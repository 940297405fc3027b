/*
 * Attaches ConstellationFragment's thirteen view fields, two images, nine text views and two ad
 * containers, to the views under a given root, and sends clicks on tv_change_astro to
 * onViewClicked. unbind runs once: it nulls every field and removes that listener.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorix.pw.weather.R;

public class ConstellationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings are already cleared.
   */
  private ConstellationFragment target;

  /**
   * Holds the single clickable view so unbind can remove its listener.
   */
  private View view2131296697;

  @UiThread
  public ConstellationFragment_ViewBinding(final ConstellationFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type ends in an exception whose message uses the quoted
    // field description.
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'mTvHealth'", TextView.class);
    target.mTvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'mTvLove'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
    target.mTvQFriend = Utils.findRequiredViewAsType(source, R.id.tv_QFriend, "field 'mTvQFriend'", TextView.class);
    target.mTvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'mTvColor'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'mTvNumber'", TextView.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
    // The ad containers must be LinearLayouts in the layout, or the typed lookup fails.
    target.mFrameAdLayout1 = Utils.findRequiredViewAsType(source, R.id.fl_ad1, "field 'mFrameAdLayout1'", LinearLayout.class);
    target.mFrameAdLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_ad2, "field 'mFrameAdLayout2'", LinearLayout.class);
    // This view has no field in the fragment; it is located only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_astro, "method 'onViewClicked'");
    view2131296697 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap opens ConstellationChangeActivity only once.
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
    ConstellationFragment target = this.target;
    // Calling unbind a second time throws instead of touching a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment keeps no references to views from a destroyed
    // layout.
    target.mIvBanner = null;
    target.mIvIcon = null;
    target.mTvAll = null;
    target.mTvHealth = null;
    target.mTvLove = null;
    target.mTvMoney = null;
    target.mTvWork = null;
    target.mTvQFriend = null;
    target.mTvColor = null;
    target.mTvNumber = null;
    target.mTvSummary = null;
    target.mFrameAdLayout1 = null;
    target.mFrameAdLayout2 = null;

    // Removes the listener so the old view can no longer call back into the fragment.
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
