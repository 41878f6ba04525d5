/*
 * Works as a horizontal scroll view that reports scroll offsets and taps to one listener.
 * onTouchEvent records where and when a press started, and on release decides whether the gesture
 * counts as a tap. Scrolling itself is left to HorizontalScrollView and can be turned off with
 * setCanScroll.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import unnamed.DisplayUtils;

/**
 * 封面区域的滚动视图
 */
public class CoverHorizontalScrollView extends HorizontalScrollView {
    /**
     * The maximum horizontal travel, 10 dp, for a quick release to still count as a tap.
     */
    private static final int TOUCH_SLOP = DisplayUtils.dp2px(10.0F);

    private OnStateChangedListener stateListener;
    private int downX;
    private int downY;
    private long downTime;
    private boolean moved;
    /**
     * Scrolling is on by default, unlike the clip and mask views.
     */
    private boolean canScroll = true;

    public CoverHorizontalScrollView(Context context) {
        super(context);
    }

    public CoverHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoverHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This runs for every scroll offset change, including ones made by code.
        if (stateListener != null) {
            stateListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                // 未移动，或快速且位移很小的抬起视为点击
                if (!moved || (System.currentTimeMillis() - downTime) < 200 && (Math.abs(downX - ev.getX()) < TOUCH_SLOP)) {
                    if (stateListener != null) {
                        stateListener.onTap(downX, downY);
                    }
                }
                break;
        }

        // Because of the short-circuit, super.onTouchEvent is not called at all while canScroll is
        // false, and the method returns false.
        return (canScroll && super.onTouchEvent(ev));
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnStateChangedListener(OnStateChangedListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnStateChangedListener {
        void onTap(int downX, int downY);

        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
