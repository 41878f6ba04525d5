/*
 * Shakes the target sideways with translationX swinging 30 pixels each way twice, then 15, then 7,
 * before returning to 0.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class ShakeHorizontalSmall extends BaseViewAnimator {
  @Override protected void animateView(View target) {
    getAnimatorSet().playTogether(
            ObjectAnimator.ofFloat(target, "translationX", 0,30, -30, 30, -30, 15, -15, 7,-7, 0 )
    );

  }
}
