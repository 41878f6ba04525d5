/*
 * Runs 5000 ms after showShareGuide posts it. If the owning view is still open and share tips are
 * on, it shows the large share guide and starts the fadeout_100 animation with a 3000 ms start
 * offset; the end listener of that animation then swaps in the small icon.
 */
package com.quaronia.main.live.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.quaronia.main.R;

class ShareGuideRunnable implements Runnable {
    TranslateAnimation translateAnimation;
    private Animation fadeAnimation;

    ShareGuideRunnable(NiceLiveInfoView owner) {
        this.owner = owner;
    }

    final NiceLiveInfoView owner;

    @Override
    public void run() {
        if (!owner.isClosed && owner.live.displayShareTips) {
            // Both animations are built on the first run and kept, so later runs and
            // ShareGuideAnimationListener reuse the same objects. The translate moves the icon
            // from one full width to the right back into place over 200 ms.
            if (translateAnimation == null) {
                translateAnimation = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 1,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0,
                        TranslateAnimation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(200);
            }

            if (fadeAnimation == null) {
                fadeAnimation = AnimationUtils.loadAnimation(
                        owner.getContext(), R.anim.fadeout_100);
                fadeAnimation.setAnimationListener(new ShareGuideAnimationListener(ShareGuideRunnable.this));
                fadeAnimation.setStartOffset(3000);
            }

            owner.shareGuide.setVisibility(View.VISIBLE);
            // Clearing the animation and resetting the fade lets a second run start cleanly from
            // the beginning.
            owner.shareGuide.clearAnimation();
            fadeAnimation.reset();
            owner.shareGuide.startAnimation(fadeAnimation);
        }
    }
}
