/*
 * Plays a pulsing animation on one image. Scale X and Y go 1 → 1.2 → 1 while alpha fades from 1 to
 * 0.5, each over 1200 ms, repeating forever and played together. A subclass calls startAnimation
 * after binding animImage. Attaching the view restarts the set if it is not running, and detaching
 * cancels it.
 */
package com.quaronia.main.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

@TargetApi(12)
public class NiceBoxAnimView extends FrameLayout {
    protected ImageView animImage;
    /**
     * The animators are collected in a list so that playTogether starts them at once.
     */
    private List<Animator> animators;
    private AnimatorSet animatorSet;

    static {
        NiceBoxAnimView.class.getSimpleName();
    }

    public NiceBoxAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    protected final void startAnimation() {
        animators = new ArrayList<Animator>();
        animatorSet = new AnimatorSet();
        // An interpolator set on the AnimatorSet is applied to each child, so every 1200 ms cycle
        // speeds up as it goes.
        animatorSet.setInterpolator(new AccelerateInterpolator());
        // ObjectAnimator capitalizes the property name to find its setter, so "ScaleX" resolves to
        // setScaleX.
        ObjectAnimator containerAnimX = ObjectAnimator.ofFloat(animImage, "ScaleX", new float[]{
                1.0F, 1.2F, 1.0F
        });
        // The loop runs until cancelled.
        containerAnimX.setRepeatCount(ValueAnimator.INFINITE);
        containerAnimX.setRepeatMode(ValueAnimator.RESTART);
        containerAnimX.setDuration(1200);
        animators.add(containerAnimX);
        containerAnimX = ObjectAnimator.ofFloat(animImage, "ScaleY", new float[]{
                1.0F, 1.2F, 1.0F
        });
        containerAnimX.setRepeatCount(ValueAnimator.INFINITE);
        containerAnimX.setRepeatMode(ValueAnimator.RESTART);
        containerAnimX.setDuration(1200);
        animators.add(containerAnimX);
        // Under RESTART the alpha jumps back to 1 at the start of each cycle, instead of fading
        // back in.
        containerAnimX = ObjectAnimator.ofFloat(animImage, "Alpha", new float[]{
                1.0F, 0.5F
        });
        containerAnimX.setRepeatCount(ValueAnimator.INFINITE);
        containerAnimX.setRepeatMode(ValueAnimator.RESTART);
        containerAnimX.setDuration(1200);
        animators.add(containerAnimX);
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The children repeat forever, so the set runs until it is cancelled. This restarts it
        // after a cancel on an earlier detach.
        if (animatorSet != null && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animatorSet != null) {
            // Cancelling on detach stops the endless loop while the view is off screen.
            animatorSet.cancel();
        }
        super.onDetachedFromWindow();
    }

}
