/*
 * Adds one animator to the shared set that takes the target's alpha from 0, fully transparent, to
 * 1, opaque.
 */
package com.quaronia.ui.animationUtils.animations;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.ui.animationUtils.BaseViewAnimator;

public class FadeIn extends BaseViewAnimator {
  @Override protected void animateView(View target) {
    getAnimatorSet().playTogether( ObjectAnimator.ofFloat(target, "alpha", 0, 1));
  }
}
