/*
 * Rocks the target's rotation from 0 to 10 degrees and back in shrinking swings of 10, 6 and 3
 * degrees each way, ending at 0.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class RotateWobble extends BaseViewAnimator {
    @Override protected void animateView(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "rotation", 0,10, -10, 6, -6, 3, -3, 0)
        );

    }
}
