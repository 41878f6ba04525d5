/*
 * Shakes the target sideways with translationX swinging 50 pixels each way twice, then 25, then
 * 15, before returning to 0.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class ShakeHorizontal extends BaseViewAnimator {
  @Override protected void animateView(View target) {
    getAnimatorSet().playTogether(
            ObjectAnimator.ofFloat(target, "translationX", 0,50, -50, 50, -50, 25, -25, 15,-15, 0)
    );

  }
}
