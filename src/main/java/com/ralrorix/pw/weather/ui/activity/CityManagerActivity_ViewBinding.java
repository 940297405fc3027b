/*
 * Connects CityManagerActivity's annotated fields to views found by id. It routes clicks on the
 * back icon and the skip text to onViewClicked, passing the clicked view so the activity can
 * switch on its id. The two view references are kept only so unbind can remove their listeners.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorix.pw.weather.R;

public class CityManagerActivity_ViewBinding implements Unbinder {
  private CityManagerActivity target;

  private View toolbarBackView;
  private View skipView;

  @UiThread
  public CityManagerActivity_ViewBinding(CityManagerActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityManagerActivity_ViewBinding(final CityManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debounced listener suppresses rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, R.id.skip, "field 'mTvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Can run only once, because a second call finds target already null and throws. Clearing the
   * fields and listeners drops the references from the views back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CityManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mTvSkip = null;
    target.rlToolLayout = null;
    target.mRecyclerView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
