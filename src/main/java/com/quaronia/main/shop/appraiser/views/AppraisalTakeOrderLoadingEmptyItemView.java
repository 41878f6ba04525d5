/*
 * Slides a light image across the view while it is attached to a window. setupAnimation builds the
 * animation after the views are injected. onAttachedToWindow starts it and onDetachedFromWindow
 * clears it.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_take_order_loading_empty_item)
public class AppraisalTakeOrderLoadingEmptyItemView extends RelativeLayout {

    @ViewById(R.id.iv_light)
    ImageView lightView;

    private TranslateAnimation animation;

    public AppraisalTakeOrderLoadingEmptyItemView(Context context) {
        this(context, null);
    }

    public AppraisalTakeOrderLoadingEmptyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraisalTakeOrderLoadingEmptyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @AfterViews
    public void setupAnimation() {
        // X moves from 0 to 1.0 of the parent's width while Y stays at 0. For a 1000 px parent,
        // the light travels 1000 px right in 700 ms, then restarts at the left indefinitely.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(700);
        animation.setRepeatMode(TranslateAnimation.RESTART);
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        lightView.setAnimation(animation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // animation stays null until setupAnimation runs, so an earlier attach starts nothing.
        if (animation != null) {
            lightView.startAnimation(animation);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // lightView is null until the views are injected.
        if (lightView != null) {
            lightView.clearAnimation();
        }
        super.onDetachedFromWindow();
    }
}
