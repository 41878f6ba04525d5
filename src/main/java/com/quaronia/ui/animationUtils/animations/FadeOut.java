/*
 * Adds one animator to the shared set that takes the target's alpha from 1, opaque, down to 0,
 * transparent.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class FadeOut extends BaseViewAnimator {
  @Override protected void animateView(View target) {
    getAnimatorSet().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 0));
  }
}
