/*
 * Binds the news fragment's tab strip and view pager from the fragment's root view into its
 * fields, and fails if either id is missing. unbind clears both fields once and throws if it is
 * called again.
 */
package com.ralrorix.pw.weather.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorix.pw.weather.R;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * A non-null value means the bindings are live. unbind sets it to null.
   */
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_tl_indicator, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear the fields of a fragment that
    // may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
