/*
 * Fades the target out from alpha 1 to 0 while translationY goes from 0 to 50 pixels, so it sinks
 * as it disappears.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class FadeOutDown extends BaseViewAnimator {
    @Override
    protected void animateView(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1,0),
                ObjectAnimator.ofFloat(target, "translationY", 0,50));
    }
}
