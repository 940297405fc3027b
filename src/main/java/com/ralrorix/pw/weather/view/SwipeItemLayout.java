/*
 * Swipe-to-reveal rows for a RecyclerView. A SwipeItemLayout sits either closed (scrollX 0) or
 * open (scrollX equal to the menu's width). It reaches those positions by following the finger
 * through dragBy, or by animating through open, close and computeScroll with its Scroller. The
 * nested OnSwipeItemTouchListener handles one gesture at a time: on down it finds the row under
 * the finger and may close another open row; on move it decides between a list scroll and a
 * sideways drag; on up it settles or closes the row and remembers which row stays open. mOpen
 * changes as soon as open or close is called, before the animation finishes.
 */
package com.ralrorix.pw.weather.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑菜单条目：child 0 is the row's content at full width, child 1 the menu laid out just right of
 * it, off-screen. Scrolling the row left by up to the menu's width reveals the menu. The drag
 * itself comes from {@link OnSwipeItemTouchListener} on the RecyclerView.
 */
public class SwipeItemLayout extends FrameLayout {

    /**
     * Animates scrollX for open and close. computeScroll reads it on each frame.
     */
    private Scroller mScroller;
    /**
     * The state the row is in or moving to.
     */
    private boolean mOpen;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The content gets the full row whatever its own measured width. The menu starts at the
        // row's right edge, so it stays out of view until scrollX grows.
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    private int getMenuWidth() {
        // Without a second child the width is 0, so open scrolls nowhere and every drag is clamped
        // to 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    public boolean isOpen() {
        return mOpen;
    }

    /**
     * 展开菜单
     */
    public void open() {
        mOpen = true;
        smoothScrollTo(getMenuWidth());
    }

    /**
     * 关闭菜单
     */
    public void close() {
        mOpen = false;
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        mScroller.abortAnimation();
        // Starts from the current scrollX, so a half-finished drag or animation continues from
        // where it is. A scrollX of 40 heading to a 200 px menu scrolls by 160 over 250 ms.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // Requests a frame so that computeScroll starts stepping the animation.
        postInvalidateOnAnimation();
    }

    /**
     * Follows the finger: dx > 0 moves the row left, kept between closed and fully open.
     */
    void dragBy(int dx) {
        // Stops any running animation so that it does not overwrite the finger's position on the
        // next frame.
        mScroller.abortAnimation();
        // With a 200 px menu, scrollX 180 and dx 50, the target 230 is clamped to 200. A negative
        // dx moves the row back toward 0.
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        // mOpen is left unchanged while dragging. settle decides it on release.
        scrollTo(x, 0);
    }

    /**
     * On release: open when dragged past half of the menu, else closed.
     */
    void settle() {
        // With a 200 px menu, a release at 101 opens the row and a release at 100 closes it.
        if (getScrollX() > getMenuWidth() / 2) {
            open();
        } else {
            close();
        }
    }

    @Override
    public void computeScroll() {
        // Returns false once the animation has finished, which ends the chain of frames.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // a recycled row comes back closed
        mScroller.abortAnimation();
        mOpen = false;
        // Resets the scroll at once, without animation, so a reattached row shows its content.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * RecyclerView touch listener that drives the SwipeItemLayout rows: a sideways drag moves the
     * row under the finger; touching any other row first closes the open one (that touch does
     * nothing else); a tap on an open row's content closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * How far the finger must travel before a move counts as a drag or a list scroll.
         */
        private final int mTouchSlop;
        /**
         * The row left open, if any.
         */
        private SwipeItemLayout mOpened;
        /**
         * The row under the finger in this gesture.
         */
        private SwipeItemLayout mTouched;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;
        /**
         * This gesture scrolls the list, so no row is dragged.
         */
        private boolean mVertical;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    mLastX = x;
                    mDragging = false;
                    mVertical = false;
                    // findChildViewUnder returns null over empty space, and findSwipeItem(null)
                    // also returns null.
                    mTouched = findSwipeItem(rv.findChildViewUnder(x, y));
                    if (mOpened != null && !mOpened.isOpen()) {
                        // closed meanwhile, e.g. recycled
                        mOpened = null;
                    }
                    // Consuming the gesture with mTouched null means onTouchEvent ignores its
                    // moves and its up, because checkDrag refuses to start without a touched row.
                    if (mOpened != null && mOpened != mTouched) {
                        // 点击其他条目时先关闭已展开的条目
                        mOpened.close();
                        mOpened = null;
                        mTouched = null;
                        return true;
                    }
                    if (mTouched != null && mTouched.isOpen()) {
                        mOpened = mTouched;
                        // the content part of an open row: a tap closes it, a drag moves it
                        return x - leftIn(mTouched, rv) < mTouched.getWidth() - mTouched.getScrollX();
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Once a drag starts, intercepting hands the drag to onTouchEvent and cancels
                    // the child's press.
                    return checkDrag(rv, x, y);
                case MotionEvent.ACTION_UP:
                    // An up seen here was never intercepted. For an open row that means the touch
                    // was on the menu, because a touch on the content was taken at down.
                    if (mTouched != null && mTouched.isOpen()) {
                        // a tap on the open row's menu: the click goes through first
                        final SwipeItemLayout item = mTouched;
                        // Posting the close lets the menu button handle its click before the row
                        // moves.
                        item.post(new Runnable() {
                            @Override
                            public void run() {
                                item.close();
                            }
                        });
                        mOpened = null;
                    }
                    mTouched = null;
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            float x = e.getX();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (mDragging || checkDrag(rv, x, e.getY())) {
                        // checkDrag returns true only with a touched row, so mTouched is not null
                        // here. A finger moving left makes mLastX - x positive, which opens the
                        // row.
                        mTouched.dragBy((int) (mLastX - x));
                        mLastX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mTouched != null) {
                        // A drag settles by position. A tap without a drag, which is only taken
                        // here for an open row's content, closes the row.
                        if (mDragging) {
                            mTouched.settle();
                        } else {
                            mTouched.close();
                        }
                        // Reads mOpen, which open and close set at once, so the row being opened
                        // is remembered even while it is still animating.
                        mOpened = mTouched.isOpen() ? mTouched : null;
                    }
                    mTouched = null;
                    mDragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // A child that keeps the gesture for itself leaves no row half dragged.
            if (disallowIntercept && mTouched != null && !mDragging) {
                mTouched = null;
            }
        }

        /**
         * Starts the drag once the finger has moved sideways past the touch slop.
         */
        private boolean checkDrag(RecyclerView rv, float x, float y) {
            // Once a drag has started it stays a drag for the rest of the gesture.
            if (mDragging) {
                return true;
            }
            if (mTouched == null || mVertical) {
                return false;
            }
            float dx = Math.abs(x - mDownX);
            float dy = Math.abs(y - mDownY);
            // With a touch slop of 8, dx 5 and dy 12 mark the gesture as a list scroll for the
            // rest of its run. dx 12 and dy 5 start a drag. While neither passes the slop, the
            // gesture is tested again on the next move.
            if (dy > mTouchSlop && dy > dx) {
                mVertical = true;
                return false;
            }
            if (dx > mTouchSlop && dx > dy) {
                mDragging = true;
                // Resetting mLastX here makes the row follow the finger from this point, rather
                // than jumping by the distance already covered.
                mLastX = x;
                if (rv.getParent() != null) {
                    // Stops the RecyclerView's ancestors from taking over the sideways gesture.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            return false;
        }

        /**
         * The SwipeItemLayout that is the item view or lies inside it.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            // Searches depth-first and returns the first SwipeItemLayout found, checking the view
            // itself before its children.
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout item = findSwipeItem(group.getChildAt(i));
                    if (item != null) {
                        return item;
                    }
                }
            }
            return null;
        }

        /**
         * Left edge of the view in the RecyclerView's coordinates.
         */
        private static float leftIn(View view, RecyclerView rv) {
            float left = 0;
            View v = view;
            while (v != null && v != rv) {
                // Adds each view's left edge on the way up and subtracts each ancestor's scrollX,
                // but not the row's own. A row's scroll shifts its children, not the row itself.
                left += v.getLeft() - (v == view ? 0 : v.getScrollX());
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return left;
        }
    }
}
