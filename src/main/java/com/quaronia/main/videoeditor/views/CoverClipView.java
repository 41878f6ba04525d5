/*
 * Acts as a draggable crop frame that slides horizontally between the bounds given to setBounds.
 * Every move goes through moveView, which shifts the view by a delta, clamps it to the bounds,
 * lays it out again and notifies the scroll listener. Finger drags and animateTo both feed
 * moveView. Touch handling and layout only take effect after setCanScroll(true), because the
 * layout override drops every layout pass while the flag is false.
 */
package com.quaronia.main.videoeditor.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.DisplayUtils;

/**
 * 封面选择裁剪框视图
 */
public class CoverClipView extends AppCompatImageView {
    private static final int CLIP_WIDTH = DisplayUtils.dp2px(46.0F);
    /**
     * Milliseconds of animation per pixel moved, scaled by screen width; on a 1080 px wide screen
     * that is 1.08 ms per pixel, so a 200 px move lasts 216 ms.
     */
    private static final float durationPerPixel = (float) DisplayUtils.getScreenWidth() / 1000.0f;

    /**
     * The floor for the view's left edge; maxRight is the ceiling for its right edge. Both stay
     * zero until setBounds is called.
     */
    private int minLeft;
    private int maxRight;
    /**
     * Raw screen x of the last handled touch point; it is reset after each move, so every move
     * applies only the distance since the previous event.
     */
    private int touchStartX;
    private boolean canScroll;
    private OnScrollListener scrollListener;

    public CoverClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CoverClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverClipView(Context context) {
        super(context);
    }

    public void setBounds(int minLeft, int maxRight) {
        this.minLeft = minLeft;
        this.maxRight = maxRight;
    }

    /**
     * 裁剪框中心的x坐标
     */
    public int getCenterX() {
        // Uses the constant CLIP_WIDTH rather than getWidth(), so the result is only the true
        // centre when the view is laid out at that width.
        return getLeft() + CLIP_WIDTH / 2;
    }

    /**
     * 动画移动到以目标x坐标居中
     *
     * @param centerX 目标的居中x坐标
     */
    public void animateTo(final int centerX) {
        // The shift that puts the left edge at centerX minus half the frame width. For example,
        // with CLIP_WIDTH 138 px, centerX 300 and current left 100, the distance is 300 - 69 - 100
        // = 131.
        final int distance = centerX - CLIP_WIDTH / 2 - getLeft();

        final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        final int deltaX = distance;
        // The duration grows with the absolute distance, so a zero distance gives a zero-length
        // animation.
        animator.setDuration((long) (durationPerPixel * Math.abs(deltaX)));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float lastFraction = 0.0f;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                // Progress is rounded to tenths, so the view moves in at most ten steps. Each step
                // is the change in the truncated cumulative offset, so the steps add up to the
                // whole distance.
                float roundValue = (float) Math.round(animatedFraction * 10) / 10;
                if (roundValue > lastFraction) {
                    // With deltaX 131, going from 0.2 to 0.3 moves (int)39.3 - (int)26.2 = 13 px.
                    // The last step ends at (int)131, so no pixel is lost to truncation.
                    moveView(CoverClipView.this, (int) (roundValue * deltaX) - (int) (lastFraction * deltaX));
                    lastFraction = roundValue;
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while scrolling is off leaves the event unconsumed, so it can reach the
        // views underneath.
        if (!canScroll) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only DOWN sets the start point; handleTouch ignores every action except MOVE.
            touchStartX = (int) event.getRawX();
        }
        handleTouch(this, event, action);
        return true;
    }

    /**
     * The frame follows the finger one to one, using raw screen coordinates, so the view's own
     * movement does not distort the delta.
     */
    protected void handleTouch(View view, MotionEvent event, int action) {
        if (action == MotionEvent.ACTION_MOVE) {
            moveView(view, (int) event.getRawX() - touchStartX);
            touchStartX = (int) event.getRawX();
        }
    }

    /**
     * The right edge is clamped first and the left edge second, so the left bound wins when the
     * bounds are narrower than the view. For example, with maxRight 500, width 138 and a new right
     * of 520, the result is r = 500 and l = 362.
     */
    private void moveView(View view, int deltaX) {
        int l = view.getLeft();
        int t = view.getTop();
        int r = view.getRight();
        int b = view.getBottom();

        l += deltaX;
        r += deltaX;

        if (r > maxRight) {
            r = maxRight;
            l = r - view.getWidth();
        }

        if (l < minLeft) {
            l = minLeft;
            r = minLeft + view.getWidth();
        }
        // This goes through the layout override, so the position does not change while canScroll
        // is false, yet invalidate and the listener still run.
        view.layout(l, t, r, b);
        invalidate();
        if (scrollListener != null) {
            scrollListener.onScrollStep();
        }
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Skipping the layout pass keeps the frame where moveView put it, instead of letting the
        // parent's layout reset it.
        if (!canScroll) {
            return;
        }
        super.layout(l, t, r, b);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 裁剪框移动回调
     */
    public interface OnScrollListener {
        void onScrollStep();
    }
}
