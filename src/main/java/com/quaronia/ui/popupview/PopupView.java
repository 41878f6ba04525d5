/*
 * Full-screen overlay that holds one child and places it either by gravity or at an explicit
 * offset. showDelayed posts show, which reveals the view with or without an animation and then
 * calls onShown. onShown notifies the show listener, plays the optional post-show animation and
 * schedules auto-dismiss. dismiss hides the view in the same two ways, notifies the dismiss
 * listener and calls destroy. destroy removes the view from the parent set by setParent and drops
 * the context and both listeners. Clicks on the overlay or on its child close it when the matching
 * flag is set.
 */
package com.quaronia.ui.popupview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;

import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

/**
 * 内部只支持一个childView
 */
public class PopupView extends ViewGroup implements PopupLayer {

    private static final String TAG = "PopupView";

    /**
     * Held weakly and cleared by destroy. Every animation load reads it.
     */
    private WeakReference<Context> contextRef;

    /**
     * Starts at 0, which is Gravity.NO_GRAVITY, so by default the child is placed at offsetX and
     * offsetY, that is (0, 0). setGravity and setOffset each reset the other's settings.
     */
    private int gravity;

    private int offsetX;

    private int offsetY;
    // 自动dismiss时间
    private int autoDismissTime;

    // 显示延迟时间
    private int showDelay;

    /**
     * Each animation resource is used only when it is positive. Zero means that step runs without
     * animation.
     */
    @AnimRes
    private int showAnimRes;
    @AnimRes
    private int hideAnimRes;

    @AnimRes
    private int postShowAnimRes;

    private boolean dismissOnBackPressed;

    private boolean dismissOnSelfClick;

    private boolean dismissOnChildClick;

    /**
     * Only recorded here. Removal in dismiss and destroy depends on it, so with no parent set the
     * view is never removed.
     */
    private ViewGroup parent;

    private PopupShowListener showListener;
    private PopupDismissListener dismissListener;

    /**
     * Set on the overlay in the constructor, so a tap on the overlay closes the popup only when
     * dismissOnSelfClick is true.
     */
    private OnClickListener selfClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dismissOnSelfClick) {
                dismiss();
            }
        }
    };

    /**
     * Attached to every child during each layout pass.
     */
    private OnClickListener childClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (dismissOnChildClick) {
                dismiss();
            }
        }
    };

    public PopupView(final Context context) {
        this(context, null);
    }

    public PopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts GONE, so nothing shows until show makes it VISIBLE. dismiss and tryDismiss use this
     * visibility to decide whether the popup is open.
     */
    public PopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        setVisibility(View.GONE);
        setOnClickListener(selfClickListener);
    }

    public PopupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * setParent
     */
    public PopupView setParent(ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    /**
     * 延迟一定时间显示
     */
    public void showDelayed() {
        // The public way to show: show runs through Worker.postMain with showDelay, and exceptions
        // inside show are printed rather than thrown.
        Worker.postMain(new Runnable() {

            @Override
            public void run() {
                show();
            }
        }, showDelay);

    }

    /**
     * 显示
     */
    private void show() {
        try {
            invalidate();
            // With a show animation, the view becomes VISIBLE when the animation starts, and
            // onShown waits until it ends.
            if (showAnimRes > 0) {
                startShowAnimation();
            } else {
                showWithoutAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示动画
     */
    private void startShowAnimation() throws Exception {
        Animation anim = AnimationUtils.loadAnimation(contextRef.get(), showAnimRes);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                onShown();
            }
        });
        startAnimation(anim);
    }

    /**
     * 无动画显示
     */
    private void showWithoutAnimation() throws Exception {
        setVisibility(VISIBLE);
        onShown();
    }

    /**
     * show完成
     */
    private void onShown() {
        if (showListener != null) {
            showListener.onShow(this);
        }
        try {
            playPostShowAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Auto-dismiss is scheduled only after showing has completed.
        scheduleAutoDismiss();
    }

    /**
     * 自动消失
     */
    private void scheduleAutoDismiss() {
        // Zero or a negative value turns auto-dismiss off.
        if (autoDismissTime <= 0) {
            return;
        }
        Worker.postMain(new Runnable() {

            @Override
            public void run() {
                dismiss();
                Log.i(TAG, "auto dismiss time = " + autoDismissTime);
            }
        }, autoDismissTime);
    }

    /**
     * dismiss
     */
    private void dismiss() {
        // A visible popup is hidden, reported to the dismiss listener and destroyed. A popup that
        // is not visible, such as one not yet shown, is only removed from its parent, with no
        // listener call and no destroy.
        try {
            if (getVisibility() == View.VISIBLE) {
                if (hideAnimRes > 0) {
                    startHideAnimation();
                } else {
                    hideWithoutAnimation();
                }
            } else {
                if (parent != null) {
                    parent.removeView(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭动画
     */
    private void startHideAnimation() throws Exception {
        Animation anim = AnimationUtils.loadAnimation(contextRef.get(), hideAnimRes);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                setVisibility(View.GONE);
                // The listener is called before destroy, because destroy sets dismissListener and
                // parent to null.
                if (dismissListener != null) {
                    dismissListener.onDismiss(PopupView.this);
                }
                destroy();
            }
        });
        startAnimation(anim);
    }

    /**
     * 无动画隐藏
     */
    private void hideWithoutAnimation() throws Exception {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
            destroy();
        }
    }

    /**
     * onShown
     */
    private void playPostShowAnimation() throws Exception {
        // Zero or less skips the post-show animation. When set, it plays after the show listener
        // has been notified and has no end action.
        if (postShowAnimRes <= 0) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(contextRef.get(), postShowAnimRes);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        startAnimation(anim);
    }

    /**
     * setOffset
     */
    public PopupView setOffset(Point offset) {
        // Switches to explicit placement: with NO_GRAVITY, onLayout puts the child's top-left
        // corner at (offset.x, offset.y).
        offsetX = offset.x;
        offsetY = offset.y;
        gravity = Gravity.NO_GRAVITY;
        return this;
    }

    /**
     * setShowAnimation
     */
    public PopupView setShowAnimation(@AnimRes int animId) {
        showAnimRes = animId;
        return this;
    }

    /**
     * setHideAnimation
     */
    public PopupView setHideAnimation(@AnimRes int animId) {
        hideAnimRes = animId;
        return this;
    }

    /**
     * setPostShowAnimation
     */
    public PopupView setPostShowAnimation(@AnimRes int animId) {
        postShowAnimRes = animId;
        return this;
    }

    @Override
    public void destroy() {
        try {
            clearAnimation();
            if (parent != null) {
                parent.removeView(this);
                Log.i(TAG, " remove guide view > " + toString());
            }
            if (contextRef != null) {
                contextRef.clear();
            }
            parent = null;
            showListener = null;
            dismissListener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Exceptions thrown while drawing children are logged through DebugUtils and printed
        // instead of propagating.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onBackKey(KeyEvent event) {
        // Returns true, meaning the back key was consumed, only when the flag is set and the popup
        // is visible.
        if (dismissOnBackPressed && getVisibility() == VISIBLE) {
            dismissOnBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        // Extra children are not rejected. All are placed by the same rule and overlap, and an
        // error is logged.
        if (childCount > 1) {
            Log.e(TAG, "PopupView only support one child");
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int childLeft, childTop, childRight, childBottom;
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();
            // Only exact matches of these constants count, so a combined value such as
            // CENTER_HORIZONTAL | TOP falls to default and is centred both ways. For a 1080 x 1920
            // view and a 400 x 600 child, CENTER gives left 340 and top 660, and BOTTOM gives top
            // 1320 and bottom 1920. LEFT and TOP both give the top-left corner.
            switch (gravity) {
                case Gravity.CENTER:
                    // The >> 1 halves the free space, rounding down. A 1200-wide child in a
                    // 1080-wide view gets left (1080 - 1200) >> 1 = -60.
                    childLeft = (width - w) >> 1;
                    childTop = (height - h) >> 1;
                    childRight = childLeft + w;
                    childBottom = childTop + h;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    childLeft = (width - w) >> 1;
                    childTop = 0;
                    childRight = childLeft + w;
                    childBottom = childTop + h;
                    break;
                case Gravity.CENTER_VERTICAL:
                    childLeft = 0;
                    childTop = (height - h) >> 1;
                    childRight = childLeft + w;
                    childBottom = childTop + h;
                    break;
                case Gravity.LEFT:
                    childLeft = 0;
                    childTop = 0;
                    childRight = childLeft + w;
                    childBottom = childTop + h;
                    break;
                case Gravity.RIGHT:
                    childLeft = width - w;
                    childTop = 0;
                    childRight = childLeft + w;
                    childBottom = childTop + h;
                    break;
                case Gravity.TOP:
                    childLeft = 0;
                    childTop = 0;
                    childRight = childLeft + w;
                    childBottom = childTop + h;
                    break;
                case Gravity.BOTTOM:
                    childLeft = 0;
                    childTop = height - h;
                    childRight = childLeft + w;
                    childBottom = height;
                    break;
                case Gravity.NO_GRAVITY:
                    childLeft = offsetX;
                    childTop = offsetY;
                    childRight = childLeft + w;
                    childBottom = childTop + h;
                    break;
                default:
                    childLeft = (width - w) >> 1;
                    childTop = (height - h) >> 1;
                    childRight = childLeft + w;
                    childBottom = childTop + h;
                    break;
            }
            v.layout(childLeft, childTop, childRight, childBottom);
            // Rebound on every layout pass, which replaces any click listener set on the child
            // elsewhere.
            v.setOnClickListener(childClickListener);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the incoming specs, but this view always reports the full
        // screen size from ScreenUtils, whatever the parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(ScreenUtils.getScreenWidthPx(), ScreenUtils.getScreenHeightPx());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean tryDismiss() {
        // Returns true when a visible popup was asked to close. If there is a hide animation, it
        // may still be running when this returns.
        if (getVisibility() == View.VISIBLE) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Switches to gravity placement and zeroes the offsets. setOffset reverses this by setting
     * NO_GRAVITY.
     */
    public PopupView setGravity(int gravity) {
        this.gravity = gravity;
        offsetX = 0;
        offsetY = 0;
        return this;
    }

    public void dismissOnBack() {
        // Does nothing unless dismissOnBackPressed is set, even when called directly.
        if (dismissOnBackPressed) {
            dismiss();
        }
    }

    public PopupView setAutoDismissTime(int time) {
        autoDismissTime = time;
        return this;
    }

    /**
     * show delay
     */
    public PopupView setShowDelay(int delay) {
        showDelay = delay;
        return this;
    }

    /**
     * setDismissOnChildClick
     */
    public PopupView setDismissOnChildClick(boolean dismissOnChildClick) {
        this.dismissOnChildClick = dismissOnChildClick;
        return this;
    }

    public PopupView setDismissOnBackPressed(boolean onBackPressed) {
        dismissOnBackPressed = onBackPressed;
        return this;
    }

    public PopupView setDismissOnSelfClick(boolean dismissOnSelfClick) {
        this.dismissOnSelfClick = dismissOnSelfClick;
        return this;
    }

    @Override
    public String toString() {
        // Includes the view tag, so the removal log in destroy shows which popup was removed.
        return "PopupView = " + getTag() + super.toString();
    }

    public PopupView setFocusableFlag(boolean focusable) {
        setFocusable(focusable);
        return this;
    }

    public PopupView setFocusableInTouch(boolean focusableInTouch) {
        setFocusableInTouchMode(focusableInTouch);
        return this;
    }

    public PopupView setDismissListener(PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public PopupView setShowListener(PopupShowListener showListener) {
        this.showListener = showListener;
        return this;
    }
}
