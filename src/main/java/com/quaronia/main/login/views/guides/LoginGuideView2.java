/*
 * Second login guide page: two image layers slide in from opposite sides, and once they land a
 * sticker appears and shrinks to half size. The sticker is hidden as soon as the views are bound
 * and again at each start, so it shows only after the slide. startAnimation cancels any running
 * set and builds a new AnimatorSet each time. createAnimatorSet returns null when any of the three
 * views is unbound, and then nothing plays.
 */
package com.quaronia.main.login.views.guides;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.quaronia.main.login.fragments.LoginWithVisitorFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

/**
 * 登陆页面 指引2
 *
 */
@EViewGroup
public class LoginGuideView2 extends LoginBaseGuideView {

    private static final String TAG = LoginGuideView2.class.getSimpleName();

    @ViewById
    protected ImageView stickerView;

    @ViewById
    protected ImageView layer1View;

    @ViewById
    protected ImageView layer2View;

    private AnimatorSet animatorSet;

    public LoginGuideView2(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener delegate) {
        super(context, attrs, delegate);
    }

    @AfterViews
    protected void hideSticker() {
        // Keeps the sticker invisible until the layer slide ends; INVISIBLE still reserves its
        // layout space.
        stickerView.setVisibility(INVISIBLE);
    }

    @Override
    public void startAnimation() {
        stopAnimation();

        stickerView.setVisibility(INVISIBLE);
        animatorSet = createAnimatorSet();
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void stopAnimation() {
        // Only the set is cancelled; scale animators started after the set ended keep running.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    public AnimatorSet createAnimatorSet() {
        AnimatorSet animatorSet = null;
        if (stickerView != null && layer1View != null && layer2View != null) {
            // Layer 2 starts one default offset to the left and layer 1 the same offset to the
            // right; both end at their laid-out position.
            ObjectAnimator animatorLayer2TranslationX = ObjectAnimator
                    .ofFloat(layer2View, "translationX", -DensityUtils.getDefaultOffset(), 0);
            ObjectAnimator animatorLayer1TranslationX = ObjectAnimator
                    .ofFloat(layer1View, "translationX", DensityUtils.getDefaultOffset(), 0);

            // The scale animators are not part of the set; they start only from onAnimationEnd and
            // each runs 500 ms from full to half size.
            final ObjectAnimator animatorScaleX = ObjectAnimator
                    .ofFloat(stickerView, "scaleX", 1f, 0.5f);
            animatorScaleX.setDuration(500);
            final ObjectAnimator animatorScaleY = ObjectAnimator
                    .ofFloat(stickerView, "scaleY", 1f, 0.5f);
            animatorScaleY.setDuration(500);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorLayer2TranslationX, animatorLayer1TranslationX);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // onAnimationEnd also fires after cancel, so stopping mid-slide still shows
                    // the sticker and starts the shrink.
                    stickerView.setVisibility(VISIBLE);
                    animatorScaleX.start();
                    animatorScaleY.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Duration set on the set applies to both translation animators, making each 500 ms.
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        return animatorSet;
    }
}
