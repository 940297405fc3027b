/*
 * A ViewPager whose swipe input is cut off. Both touch methods turn down every event, and
 * setCurrentItem becomes an unanimated jump, so only code can move between pages.
 */
package com.ralrorix.pw.weather.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动的 ViewPager：pages change only through setCurrentItem, never by a swipe.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The swipe is dropped, so touches go to the page's own views only.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch, including sideways drags, to the views inside the
        // current page.
        return false;
    }

    /**
     * Switches at once, without the scroll across the pages in between.
     */
    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form is forced to jump. Calling setCurrentItem(item, true)
        // directly still animates.
        super.setCurrentItem(item, false);
    }
}
