/*
 * Slides the target down from one full measured height above its place to 0 while fading it in
 * from alpha 0 to 1.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class SlideInFromTop extends BaseViewAnimator {
    @Override protected void animateView(View target) {
        // An unmeasured view has a measured height of 0, so it only fades in and does not slide.
        int height = target.getMeasuredHeight();
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "translationY", -height,0),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1));
    }
}
