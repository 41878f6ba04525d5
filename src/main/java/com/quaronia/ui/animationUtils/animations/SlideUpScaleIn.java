/*
 * Raises the target from 31 dp, converted by dp2px, below its place to 0 while fading it in and
 * scaling it from half size to full.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;
import com.quaronia.utils.ScreenUtils;

public class SlideUpScaleIn extends BaseViewAnimator {
    @Override protected void animateView(View target) {
        int slideHeight = ScreenUtils.dp2px(31);
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target,"translationY", slideHeight,0),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                ObjectAnimator.ofFloat(target, "scaleX", .5f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", .5f, 1));
    }
}
