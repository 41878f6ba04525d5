/*
 * Fades the target in from alpha 0 to 1 while translationY goes from 50 pixels to 0, so it rises
 * into place.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class FadeInUp extends BaseViewAnimator {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                ObjectAnimator.ofFloat(target, "translationY", 50, 0));
    }
}
