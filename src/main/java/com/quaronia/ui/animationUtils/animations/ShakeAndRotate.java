/*
 * Shakes the target sideways by amounts proportional to its width while tilting it through small,
 * shrinking rotations, with both played together.
 */
package com.quaronia.ui.animationUtils.animations;

import android.annotation.SuppressLint;
import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class ShakeAndRotate extends BaseViewAnimator {
    @SuppressLint("ObjectAnimatorBinding")
    @Override protected void animateView(View target) {
        // The factor is one percent of the width. On a 400-pixel-wide view, the -25 step moves it
        // 100 pixels left.
        float factor = (float)target.getWidth() / (float) 100.0;
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "translationX", factor * 0,factor *  -25, factor * 20, factor *-15,factor * 10, factor * -5, 0, 0),
                 ObjectAnimator.ofFloat(target, "rotation", 0,-5, 3, -3, 2, -1, 0));

    }
}
