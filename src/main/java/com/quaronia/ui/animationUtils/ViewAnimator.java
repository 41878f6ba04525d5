/*
 * AnimationBuilder collects a duration and listeners and hands them to one BaseViewAnimator only
 * in playOn, which then resets the view and starts the set. with(type) makes a new animator on
 * each call. with(animator) reuses the given one, whose AnimatorSet keeps listeners added by
 * earlier playOn calls.
 */
package com.quaronia.ui.animationUtils;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays an {@link AnimationType} on a view: ViewAnimator.with(type).duration(ms)
 * .withListener(l).playOn(view).
 */
public class ViewAnimator {

    public static AnimationBuilder with(AnimationType type) {
        return new AnimationBuilder(type.getAnimator());
    }

    public static AnimationBuilder with(BaseViewAnimator animator) {
        return new AnimationBuilder(animator);
    }

    public static class AnimationBuilder {
        private final BaseViewAnimator animator;
        private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
        /**
         * This matches BaseViewAnimator's own default, so leaving out duration() plays for 1000
         * ms.
         */
        private long duration = BaseViewAnimator.DURATION;

        private AnimationBuilder(BaseViewAnimator animator) {
            this.animator = animator;
        }

        public AnimationBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationBuilder withListener(Animator.AnimatorListener listener) {
            listeners.add(listener);
            return this;
        }

        /** Starts the animation on the view and returns the running animator. */
        public BaseViewAnimator playOn(View target) {
            // The duration is set on the animator before animate(), which applies it to the set
            // just before starting it.
            animator.setDuration(duration);
            for (Animator.AnimatorListener l : listeners) {
                animator.addAnimatorListener(l);
            }
            animator.animate(target);
            return animator;
        }
    }
}
