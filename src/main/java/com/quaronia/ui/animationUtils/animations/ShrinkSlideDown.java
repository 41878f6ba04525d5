/*
 * Moves the target down by 31 dp, converted to pixels with dp2px, while fading it from alpha 1 to
 * 0 and scaling it from full size to half.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;
import com.quaronia.utils.ScreenUtils;

public class ShrinkSlideDown extends BaseViewAnimator {
    @Override protected void animateView(View target) {
        // Both offsets go through dp2px, so the slide distance follows screen density and is not a
        // fixed pixel count.
        int slideHeight = ScreenUtils.dp2px(31);
        int startY = ScreenUtils.dp2px(0);
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target,"translationY", startY,slideHeight),
                ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, .5f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, .5f));
    }
}
