/*
 * Finishes the share guide sequence started by ShareGuideRunnable. When the fade ends and the
 * owner is still open with share tips on, it hides the large guide and slides in the small icon,
 * reusing the runnable's translate animation.
 */
package com.quaronia.main.live.view;

import android.view.View;
import android.view.animation.Animation;

class ShareGuideAnimationListener implements Animation.AnimationListener {

    ShareGuideAnimationListener(ShareGuideRunnable runnable) {
        this.runnable = runnable;
    }

    final ShareGuideRunnable runnable;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!this.runnable.owner.isClosed && runnable.owner.live.displayShareTips) {
            runnable.owner.shareGuide.setVisibility(View.GONE);
            runnable.owner.shareGuideIcon.setVisibility(View.VISIBLE);
            runnable.owner.shareGuideIcon.clearAnimation();
            // Resetting the shared translate animation lets it play again from its start.
            runnable.translateAnimation.reset();
            runnable.owner.shareGuideIcon.startAnimation(runnable.translateAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
