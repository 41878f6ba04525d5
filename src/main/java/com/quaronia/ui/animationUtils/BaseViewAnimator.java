package com.quaronia.ui.animationUtils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * One view animation: a subclass fills {@link #getAnimatorSet()} for the target in
 * {@link #animateView(View)}; {@link #animate(View)} resets the view's transform and plays it.
 */
public abstract class BaseViewAnimator {
    public static final long DURATION = 1000;

    private final AnimatorSet animatorSet = new AnimatorSet();
    private long duration = DURATION;

    protected abstract void animateView(View target);

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public BaseViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public BaseViewAnimator setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public BaseViewAnimator addAnimatorListener(Animator.AnimatorListener listener) {
        animatorSet.addListener(listener);
        return this;
    }

    /** Puts the view back to no translation, rotation or scale and full opacity. */
    public void reset(View target) {
        target.setAlpha(1);
        target.setScaleX(1);
        target.setScaleY(1);
        target.setTranslationX(0);
        target.setTranslationY(0);
        target.setRotation(0);
        target.setRotationX(0);
        target.setRotationY(0);
    }

    public void animate(View target) {
        reset(target);
        animateView(target);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public void cancel() {
        animatorSet.cancel();
    }
}
