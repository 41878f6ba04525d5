/*
 * Fades the target in and bounces its scale: scale goes 0.3 to 1.05 to 0.9 to 1, and alpha reaches
 * 1 one-third of the way through.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class BounceZoomIn extends BaseViewAnimator {
    @Override protected void animateView(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(target, "scaleX", .3f, 1.05f, .9f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", .3f, 1.05f, .9f, 1));
    }
}
