/*
 * LinearLayout whose single child, supplied by the subclass, is resized to show a pull-down
 * header, with helpers that animate that height. The constructor calls initView, which stores the
 * context, asks the subclass for the content view, binds its children and adds the view. The three
 * animate methods tween from the current height to a target over 300 ms. animateHeightAndNotify
 * also reports each frame to onRelease, and animateHeightAndEnd notifies the AnimationEndListener
 * with the given activity list when the tween ends.
 */
package com.quaronia.main.shop.snkrsregister.views.pullmoreandup;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;

import java.util.List;

public abstract class AbRefreshView extends LinearLayout {
    /**
     * All height helpers cast its LayoutParams to LinearLayout params, which addView and
     * AbRefreshHeadView supply.
     */
    protected View contentView;


    protected Context context;

    public AbRefreshView(Context context) {
        this(context, null);
    }

    public AbRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any subclass constructor body or field initializer, so subclass overrides of
        // initView, createHeadView and bindViews see their own fields unset.
        initView(context);
    }

    protected void initView(Context context) {
        this.context = context;
        // The content view must exist before bindViews, which looks up children through
        // findChildView.
        contentView = createHeadView(context);
        bindViews();
        addView(contentView);
    }

    /**
     * Only animateHeightAndEnd notifies this listener.
     */
    private AnimationEndListener animationEndListener;

    public AnimationEndListener getAnimationEndListener() {
        return animationEndListener;
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    protected abstract View createHeadView(Context context);

    protected abstract void bindViews();//绑定子视图中的控件


    protected abstract void onRelease(int index);//手指释放后，重置视图

    /**
     * Receives the activity list that was passed to animateHeightAndEnd.
     */
    public interface AnimationEndListener {
        void animationEnd(List<SnkrsRegisterListResponse.ActivityListBean> activityList);
    }

    protected final View findChildView(int resId) {
        return contentView.findViewById(resId);
    }

    /**
     * Returns the requested layout height rather than a measured one, which is 0 for a collapsed
     * header.
     */
    protected int getVisibleHeight() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.height;
    }  

 

    /**
     * 将控件高度高度回弹到固定值，加属性动画
     */
    protected void animateHeight(int height) {
        // 动画
        ValueAnimator animResetHeight
                = ValueAnimator.ofInt(getVisibleHeight(), height);
        animResetHeight.setDuration(300).start();
        animResetHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Applies each frame's value; going from 200 to 0, the height shrinks over 300 ms.
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animResetHeight.start();
    }

    /**
     * 将控件高度高度回弹到固定值，加属性动画,这个方法有监听动画
     */
    protected void animateHeightAndNotify(int height, int index) {
        // 动画
        ValueAnimator animResetHeight
                = ValueAnimator.ofInt(getVisibleHeight(), height);
        animResetHeight.setDuration(300).start();
        animResetHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
                // Each frame's height is also passed to onRelease as index, so subclasses see
                // every intermediate value, not just the final one.
                onRelease((Integer) animation.getAnimatedValue());
            }
        });
        animResetHeight.start();
    }


    /**
     * 将控件高度高度回弹到固定值，加属性动画,这个方法有监听动画最终结束
     */
    protected void animateHeightAndEnd(int height, final List<SnkrsRegisterListResponse.ActivityListBean> activityList) {
        // 动画
        ValueAnimator animResetHeight
                = ValueAnimator.ofInt(getVisibleHeight(), height);
        animResetHeight.setDuration(300).start();
        animResetHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animResetHeight.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs when the tween finishes; ValueAnimator also calls onAnimationEnd after a
                // cancel.
                if (animationEndListener != null) {
                    animationEndListener.animationEnd(activityList);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animResetHeight.start();
    }

    /**
     * 设置控件的可见高度
     */
    protected void setVisibleHeight(int height) {
        // Negative heights are clamped to 0, so -15 becomes 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = height;
        contentView.setLayoutParams(lp);
    }


}
