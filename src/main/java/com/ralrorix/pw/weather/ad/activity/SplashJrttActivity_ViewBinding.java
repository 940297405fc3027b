/*
 * Binds the three splash containers into SplashJrttActivity's fields by view id and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the search root. Each
 * lookup is required, so a missing id or a wrong view type raises an error during binding. unbind
 * nulls the fields, and a second unbind throws IllegalStateException.
 */
package com.ralrorix.pw.weather.ad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorix.pw.weather.R;

public class SplashJrttActivity_ViewBinding implements Unbinder {
  private SplashJrttActivity target;

  @UiThread
  public SplashJrttActivity_ViewBinding(SplashJrttActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashJrttActivity_ViewBinding(SplashJrttActivity target, View source) {
    this.target = target;

    target.mJrttLayout = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mJrttLayout'", FrameLayout.class);
    target.mJrttBoardLayout = Utils.findRequiredViewAsType(source, R.id.splash_container_board, "field 'mJrttBoardLayout'", RelativeLayout.class);
    target.mLLJrttBoardLayout = Utils.findRequiredViewAsType(source, R.id.ll_splash_container_board, "field 'mLLJrttBoardLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashJrttActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJrttLayout = null;
    target.mJrttBoardLayout = null;
    target.mLLJrttBoardLayout = null;
  }
}
