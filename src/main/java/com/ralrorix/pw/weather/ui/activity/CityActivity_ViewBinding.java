/*
 * Connects CityActivity's annotated view fields and its back-button handler to the views in its
 * layout. The constructor finds each view by id, failing if any is absent, and gives the back
 * button a debouncing click listener that calls onViewClicked. unbind clears the four fields and
 * removes that listener, and it may run only once.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrorix.pw.weather.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    /**
     * Held so that unbind can detach the listener set on the back button.
     */
    private View view2131296540;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(final CityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mToolbarBack' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and reports the field name if it is
        // not.
        target.mToolbarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mToolbarBack'", ImageView.class);
        view2131296540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityActivity target = this.target;
        // Guards against a second unbind, since target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarBack = null;
        target.mToolbarTitle = null;
        target.mToolLayout = null;
        target.mListView = null;

        view2131296540.setOnClickListener(null);
        view2131296540 = null;
    }
}
