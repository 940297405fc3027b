/*
 * Connects AlmanacDetailActivity's annotated view fields to the views in its layout. The
 * constructor looks up each of the sixteen views by id and assigns it into the activity, failing
 * if any is missing or of the wrong type. unbind clears the same sixteen fields, and can run only
 * once. No click listeners are attached here, so the toolbar back image gets no handler from this
 * class.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrorix.pw.weather.R;

public class AlmanacDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it stays non-null until unbind, which uses it to detect a repeated call.
   */
  private AlmanacDetailActivity target;

  @UiThread
  public AlmanacDetailActivity_ViewBinding(AlmanacDetailActivity target) {
    // Searches from the activity window's decor view, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlmanacDetailActivity_ViewBinding(AlmanacDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, if the id is
    // absent or the view is not of the given class.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mTvYangli = Utils.findRequiredViewAsType(source, R.id.tv_yangli, "field 'mTvYangli'", TextView.class);
    target.mTvNongli = Utils.findRequiredViewAsType(source, R.id.tv_nongli, "field 'mTvNongli'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    target.mTvYi = Utils.findRequiredViewAsType(source, R.id.tv_yi, "field 'mTvYi'", TextView.class);
    target.mTvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'mTvJi'", TextView.class);
    target.toolbarOnBack = Utils.findRequiredViewAsType(source, R.id.toolbar_onBack, "field 'toolbarOnBack'", ImageView.class);
    target.mTvWuxing = Utils.findRequiredViewAsType(source, R.id.tv_wuxing, "field 'mTvWuxing'", TextView.class);
    target.mTvChongsha = Utils.findRequiredViewAsType(source, R.id.tv_chongsha, "field 'mTvChongsha'", TextView.class);
    target.mTvJishen = Utils.findRequiredViewAsType(source, R.id.tv_jishen, "field 'mTvJishen'", TextView.class);
    target.mTvXiongshen = Utils.findRequiredViewAsType(source, R.id.tv_xiongshen, "field 'mTvXiongshen'", TextView.class);
    target.mTvBaiji = Utils.findRequiredViewAsType(source, R.id.tv_baiji, "field 'mTvBaiji'", TextView.class);
    // fl_info is bound as a LinearLayout, so the layout must give that id to a LinearLayout or a
    // subclass of it.
    target.mInfoLeftLayout = Utils.findRequiredViewAsType(source, R.id.fl_info, "field 'mInfoLeftLayout'", LinearLayout.class);
    target.mFrameBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'mFrameBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlmanacDetailActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.mTvYangli = null;
    target.mTvNongli = null;
    target.mTvHint = null;
    target.mTvWeek = null;
    target.mTvYi = null;
    target.mTvJi = null;
    target.toolbarOnBack = null;
    target.mTvWuxing = null;
    target.mTvChongsha = null;
    target.mTvJishen = null;
    target.mTvXiongshen = null;
    target.mTvBaiji = null;
    target.mInfoLeftLayout = null;
    target.mFrameBanner = null;
  }
}
