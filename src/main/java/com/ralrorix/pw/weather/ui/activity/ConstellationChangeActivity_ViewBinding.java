/*
 * Connects ConstellationChangeActivity's fields to views found by id and sends clicks on the back
 * icon to the no-argument onViewClicked. Only the back icon's view is kept, so that unbind can
 * clear its listener.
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

public class ConstellationChangeActivity_ViewBinding implements Unbinder {
  private ConstellationChangeActivity target;

  private View toolbarBackView;

  @UiThread
  public ConstellationChangeActivity_ViewBinding(ConstellationChangeActivity target) {
    // The decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstellationChangeActivity_ViewBinding(final ConstellationChangeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if toolbar_onBack is missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    // Debounced so rapid repeat taps on back are suppressed; the clicked view is dropped because
    // onViewClicked takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * A second call throws because target has been nulled. Afterwards the activity's fields are null
   * and the back view no longer holds the listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConstellationChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.mRecyclerView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
