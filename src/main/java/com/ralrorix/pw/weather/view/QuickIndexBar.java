/*
 * Draws the letters A to Z in equal-height cells down the view and maps each touch's y position to
 * a cell. On down and move, a letter is reported only when its cell differs from mLastIndex, so
 * sliding within one letter reports it once. Up and cancel reset mLastIndex and call onResert, so
 * the next touch reports again even on the same letter. Every touch is consumed, so the view
 * receives the whole gesture.
 */
package com.ralrorix.pw.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 快速索引条：the letters A–Z down the view's height. Touching or sliding over a letter reports
 * it once per change; lifting the finger reports the end.
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    /**
     * Built once in the constructor and reused by every onDraw.
     */
    private Paint mPaint;
    /**
     * Index of the letter last reported, -1 when the finger is up.
     */
    private int mLastIndex = -1;
    private OnLetterChangeListen mListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 12 sp to pixels using the display density and the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A height of 520 px gives 20 px per cell.
        float cellHeight = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // 文字在格子中垂直居中
        float offset = (fm.descent - fm.ascent) / 2 - fm.descent;
        for (int i = 0; i < LETTERS.length; i++) {
            // The centre of cell i plus the baseline offset. With 20 px cells, "A" is drawn at 10
            // + offset.
            float y = cellHeight * i + cellHeight / 2 + offset;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Before layout the height is 0, and the division below would be meaningless.
                if (getHeight() <= 0) {
                    break;
                }
                // A height of 520 and y = 95 give 95 / 520 * 26 = 4.75, which truncates to 4, "E".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // A finger dragged above the top or below the bottom gives an index outside 0 to
                // 25, which is clamped to "A" or "Z".
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != mLastIndex) {
                    mLastIndex = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastIndex = -1;
                if (mListener != null) {
                    mListener.onResert();
                }
                break;
            default:
                break;
        }
        // Returning true for the down event is what keeps the move and up events of the gesture
        // coming to this view.
        return true;
    }

    /**
     * Holds one listener. Passing null stops the reports, but the touch tracking continues.
     */
    public void setOnLetterChangeListener(OnLetterChangeListen listener) {
        mListener = listener;
    }

    /**
     * 字母变化监听
     */
    public interface OnLetterChangeListen {
        /**
         * The finger is over another letter, "A" to "Z".
         */
        void onLetterChange(String letter);

        /**
         * The finger is lifted.
         */
        void onResert();
    }
}
