/*
 * Floating image that the user drags around the screen by editing its layout margins, then snaps
 * horizontally to the nearer side on release. Its layout params are captured once at the first
 * size change, then written by the touch handler and the snap animator. The parent must supply
 * MarginLayoutParams, or position changes are ignored. A release within CLICK_SLOP_PX of the press
 * counts as a tap and calls performClick. Size, start margins and limits come from the chained
 * setters; the margins apply only if set before the first size change.
 */
package com.quaronia.main.shop.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.utils.ScreenUtils;

/**
 * 悬浮图
 */
public class SkuFloatImageView extends RemoteDraweeView {
    public static final String TAG = "FloatImageView";

    /**
     * 点击的时候滑动偏移量
     */
    private static final int CLICK_SLOP_PX = ScreenUtils.dp2px(4.0f);

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 屏幕的高度
     */
    private int screenHeight;

    /**
     * 宽度
     */
    private int width;

    /**
     * 高度
     */
    private int height;

    /**
     * 默认距离边界的距离
     */
    private int edgeMarginPx;

    /**
     * 距离底部的距离
     */
    private int bottomLimitPx;

    /**
     * 距离左边的距离
     */
    private int leftMargin;

    /**
     * 距离顶部的距离
     */
    private int topMargin;

    /**
     * Same object as the view's params, so margins are edited in place and requestLayout applies
     * them.
     */
    private ViewGroup.LayoutParams layoutParams;

    private ValueAnimator positionAnimator;

    /**
     * 偏移量Y
     */
    private float offsetY;

    /**
     * 偏移量X
     */
    private float offsetX;

    /**
     * 按下的位置X
     */
    float downX;

    /**
     * 按下的位置Y
     */
    float downY;

    public SkuFloatImageView(Context context) {
        super(context);
        initView();
    }

    public SkuFloatImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuFloatImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        edgeMarginPx = ScreenUtils.dp2px(4.0f);
        bottomLimitPx = ScreenUtils.dp2px(144.0f);
        // 的到屏幕的宽度和高度
        screenWidth = ScreenUtils.getScreenWidthPx();
        screenHeight = ScreenUtils.getScreenHeightPx();
        // One animator is reused for every snap; only its start and end values change per release.
        positionAnimator = new ValueAnimator();
        positionAnimator.setDuration(250);
        positionAnimator.setRepeatCount(0);
        positionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        positionAnimator.addUpdateListener(animator -> onAnimationUpdate(animator));
    }

    /**
     * Each frame writes the animated value into leftMargin; the top margin is left as the drag set
     * it.
     */
    private void onAnimationUpdate(ValueAnimator animator) {
        final int left = (int) animator.getAnimatedValue();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = left;
        }
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width and height come from the setters, defaulting to 68dp, not from the measured w and
        // h.
        width = width == 0 ? ScreenUtils.dp2px(68.0f) : width;
        height = height == 0 ? ScreenUtils.dp2px(68.0f) : height;
        // Captured only on the first size change, so the configured margins are applied once.
        if (layoutParams == null) {
            layoutParams = getLayoutParams();
            applyLayoutParams();
        }
    }

    /**
     * 应用布局
     */
    private void applyLayoutParams() {
        ViewParent parent = getParent();
        // The parent-type branches create params only when the view had none; otherwise the
        // existing params are kept and, if they are margin params, given the configured margins.
        if (parent instanceof FrameLayout && layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(width, height);
        }
        if (parent instanceof RelativeLayout && layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(width, height);
        }
        if (parent instanceof LinearLayout && layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(width, height);
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = leftMargin;
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
        }
        setLayoutParams(layoutParams);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops a running snap so the view stays under the finger.
                if (positionAnimator != null && positionAnimator.isRunning()) {
                    positionAnimator.cancel();
                }
                downX = event.getRawX();
                downY = event.getRawY();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    // Offset of the finger from the view's margin corner. Example: leftMargin 100
                    // and raw x 130 give offsetX 30, so moving to raw x 500 puts left at 470.
                    offsetX = downX - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
                    offsetY = downY - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int left = (int) (event.getRawX() - offsetX);
                int top = (int) (event.getRawY() - offsetY);
                // Example: a screen width of 1080, view width 204 and edge 12 give a maximum left
                // of 864 and a minimum of 12.
                if (left + width >= screenWidth - edgeMarginPx) {
                    left = screenWidth - width - edgeMarginPx;
                }
                if (left < edgeMarginPx) {
                    left = edgeMarginPx;
                }
                // Vertically the view stops bottomLimitPx above the screen bottom; the minimum
                // check runs last, so it wins if the two limits cross.
                if (top >= screenHeight - bottomLimitPx - height) {
                    top = screenHeight - bottomLimitPx - height;
                }
                if (top < edgeMarginPx) {
                    top = edgeMarginPx;
                }
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = left;
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = top;
                }
                requestLayout();
                break;
            // CANCEL goes through the same path, but only UP calls performClick.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float upX = event.getRawX();
                float upY = event.getRawY();
                //拖拽距离在SLOP内判断为点击事件
                double downDistance = Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));
                if (downDistance < CLICK_SLOP_PX) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                    break;
                }
                // 根据松手位置吸附到左边或右边
                int edge = (upX - offsetX + (width >> 1)) <= (screenWidth >> 1) ? edgeMarginPx : (screenWidth - width - edgeMarginPx);
                // The animation starts from the finger-derived left, clamped to the same
                // horizontal bounds as a drag.
                int animStart = (int) (upX - offsetX);
                if (animStart < edgeMarginPx) {
                    animStart = edgeMarginPx;
                }
                if (animStart + width >= screenWidth - edgeMarginPx) {
                    animStart = screenWidth - width - edgeMarginPx;
                }
                if (positionAnimator != null && positionAnimator.isRunning()) {
                    // end jumps any still-running animation to its final value before the new one
                    // starts.
                    positionAnimator.end();
                }
                if (positionAnimator != null) {
                    positionAnimator.setIntValues(animStart, edge);
                    positionAnimator.start();
                }
                break;
        }
        // Consumes every event so MOVE and UP keep arriving after DOWN.
        return true;
    }

    /**
     * Width, height, edge margin and bottom limit are read again on each drag, while left and top
     * margins apply only at the first size change.
     */
    public SkuFloatImageView setWidth(int width) {
        this.width = width;
        return this;
    }

    public SkuFloatImageView setHeight(int height) {
        this.height = height;
        return this;
    }

    public SkuFloatImageView setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public SkuFloatImageView setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public SkuFloatImageView setEdgeMargin(int edgeMarginPx) {
        this.edgeMarginPx = edgeMarginPx;
        return this;
    }

    public SkuFloatImageView setBottomLimit(int bottomLimitPx) {
        this.bottomLimitPx = bottomLimitPx;
        return this;
    }
}
