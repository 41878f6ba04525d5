/*
 * Shows a finger image that slides left and fades, up to three times, and then fades the whole
 * view out. setupAnimations runs from startGuide once the views are bound. It builds a sequence of
 * a one-second slide of the finger's left margin from 84dp to 16dp followed by a 200 ms fade, and
 * starts it. Each run that ends without being cancelled counts as a play and restarts from the
 * start position until three plays have ended. Detaching cancels the run without counting it, and
 * reattaching resumes if fewer than three plays have ended.
 */
package com.quaronia.main.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.guide_scroll_to_see_more)
public class GuideScrollToSeeMore extends RelativeLayout {

    @ViewById(R.id.img_finger)
    protected View fingerView;

    private ValueAnimator slideAnimator, fadeAnimator;
    private AnimatorSet animatorSet;
    /**
     * Number of runs that ended without a cancel; when it reaches 3, the loop stops.
     */
    private int playCount = 0;
    /**
     * True while detached, so the end listener knows that an end came from cancel.
     */
    private boolean stopped = false;

    public GuideScrollToSeeMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the finger back at 84dp left and 17dp top at full opacity, matching the slide's first
     * value, before the set plays again.
     */
    private void resetAndStart() {
        fingerView.setAlpha(1f);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fingerView
                .getLayoutParams();
        layoutParams
                .setMargins(ScreenUtils.dp2px(84.0F), ScreenUtils.dp2px(17.0F), 0, 0);
        fingerView.setLayoutParams(layoutParams);
        animatorSet.start();
    }

    private void setupAnimations() {
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.setDuration(200);
        fadeAnimator.addUpdateListener(fadeListener);

        // These are dp numbers that slideListener converts to pixels on each frame; ofInt makes
        // getAnimatedValue an Integer.
        slideAnimator = ValueAnimator.ofInt(84, 16);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.setDuration(1000);
        slideAnimator.addUpdateListener(slideListener);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(slideAnimator, fadeAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A run cancelled at detach is not counted; onAttachedToWindow starts it again.
                if (stopped) {
                    return;
                }
                playCount++;
                if (playCount < 3) {
                    resetAndStart();
                } else {
                    // Runs that end with playCount 1 and 2 restart, and the run that ends with
                    // playCount 3 fades the guide out instead.
                    ViewAnimator.with(AnimationType.FADEOUT).duration(200L).playOn(GuideScrollToSeeMore.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        resetAndStart();

    }

    private ValueAnimator.AnimatorUpdateListener slideListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fingerView
                    .getLayoutParams();
            layoutParams.setMargins(ScreenUtils.dp2px((Integer) animation.getAnimatedValue()),
                    ScreenUtils.dp2px(17.0F), 0, 0);
            fingerView.setLayoutParams(layoutParams);
        }
    };

    private ValueAnimator.AnimatorUpdateListener fadeListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            fingerView.setAlpha((Float) animation.getAnimatedValue());
        }
    };

    @AfterViews
    protected void startGuide() {
        // Needs fingerView bound first; animatorSet stays null until this runs, and
        // onDetachedFromWindow cancels it.
        setupAnimations();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a reattach after a detach restarts the run; the first attach leaves alone the run
        // that startGuide already began.
        if (stopped) {
            stopped = false;
            if (playCount < 3) {
                resetAndStart();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
        animatorSet.cancel();
    }
}
