/*
 * Binds the news web activity's views by hand. The constructor finds the back button, title,
 * toolbar layout and web view under a root view, stores them in the activity's fields and routes
 * back-button clicks to onViewClicked. unbind undoes this exactly once: it clears those fields and
 * the click listener, and a second call throws. The one-argument constructor takes the window's
 * decor view as the root, so the activity's layout must be set before it runs.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorix.pw.weather.R;

public class NewsWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are live and unbind may still
   * run.
   */
  private NewsWebActivity target;

  /**
   * Kept only so that unbind can take the click listener off the back button.
   */
  private View toolbarBackView;

  @UiThread
  public NewsWebActivity_ViewBinding(NewsWebActivity target) {
    // Before setContentView the decor view holds none of these ids, and each required lookup would
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsWebActivity_ViewBinding(final NewsWebActivity target, View source) {
    this.target = target;

    View view;
    // The description string is quoted in the error that a missing id raises, naming both the
    // field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mToolbarBack'", ImageView.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsWebActivity target = this.target;
    // Reading the field into a local and nulling it first means a repeated call fails here, before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.webView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
