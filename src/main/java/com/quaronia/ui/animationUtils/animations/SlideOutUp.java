/*
 * Slides the target up by its measured height while fading it from alpha 1 to 0. An unmeasured
 * view only fades.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class SlideOutUp extends BaseViewAnimator {
    @Override protected void animateView(View target) {
        int height = target.getMeasuredHeight();
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "translationY",0,-height),
                ObjectAnimator.ofFloat(target, "alpha", 1, 0));
    }
}
