/*
 * Cross-fades three stacked images in a cycle, with each AnimatorSet running two 2000 ms alpha
 * animations together. The first set fades the first image out and the second in, the second set
 * moves from the second image to the third, and the third set moves from the third back to the
 * first. Each set gets its own listener object built with this view, and the static getters give
 * such helper classes access to the private sets. start() clears any earlier run, hides the third
 * image and posts a DelayedRestartRunnable 3000 ms later on the main thread. stop() removes
 * pending posts, shows the third image again and cancels any running set. initAnimators must run
 * after the three images are bound.
 */
package com.quaronia.main.views.guide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import unnamed.DelayedRestartRunnable;
import unnamed.FirstAnimatorListener;
import unnamed.SecondAnimatorListener;
import unnamed.ThirdAnimatorListener;

public class RegisterTestGuideView extends LoginBaseGuideView {

    private static final String TAG = RegisterTestGuideView.class.getSimpleName();

    public ImageView thirdImage;

    protected ImageView firstImage;

    protected ImageView secondImage;

    /**
     * Static accessors through which classes holding this view, such as the listeners and the
     * runnable, can reach the private animator sets.
     */
    public static AnimatorSet getSecondAnimatorSet(RegisterTestGuideView view) {
        return view.secondAnimatorSet;
    }

    public static AnimatorSet getThirdAnimatorSet(RegisterTestGuideView view) {
        return view.thirdAnimatorSet;
    }

    public static AnimatorSet getFirstAnimatorSet(RegisterTestGuideView view) {
        return view.firstAnimatorSet;
    }


    public RegisterTestGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AnimatorSet firstAnimatorSet;

    private AnimatorSet secondAnimatorSet;

    private AnimatorSet thirdAnimatorSet;

    /**
     * Tied to the main looper, so the delayed restart runs on the UI thread whichever thread
     * created the view.
     */
    private final Handler restartHandler = new Handler(Looper.getMainLooper());

    /**
     * Each ObjectAnimator captures its image at creation, so the image fields must already be
     * bound when this runs.
     */
    protected final void initAnimators() {
        firstAnimatorSet = new AnimatorSet();
        secondAnimatorSet = new AnimatorSet();
        thirdAnimatorSet = new AnimatorSet();

        firstAnimatorSet.setInterpolator(new DecelerateInterpolator());
        secondAnimatorSet.setInterpolator(new DecelerateInterpolator());
        thirdAnimatorSet.setInterpolator(new DecelerateInterpolator());

        // Each pair fades one image from 1 to 0 while the next goes from 0 to 1, over 2000 ms with
        // a decelerating curve.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(firstImage, "alpha", new float[]{1.0f, 0.0f}).setDuration(2000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(secondImage, "alpha", new float[]{0.0f, 1.0f}).setDuration(2000);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(secondImage, "alpha", new float[]{1.0f, 0.0f}).setDuration(2000);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(thirdImage, "alpha", new float[]{0.0f, 1.0f}).setDuration(2000);

        ObjectAnimator animator5 = ObjectAnimator.ofFloat(thirdImage, "alpha", new float[]{1.0f, 0.0f}).setDuration(2000);

        ObjectAnimator animator6 = ObjectAnimator.ofFloat(firstImage, "alpha", new float[]{0.0f, 1.0f}).setDuration(2000);

        firstAnimatorSet.play(animator1).with(animator2);

        secondAnimatorSet.play(animator3).with(animator4);

        thirdAnimatorSet.play(animator5).with(animator6);

        firstAnimatorSet.addListener(new FirstAnimatorListener(this));

        secondAnimatorSet.addListener(new SecondAnimatorListener(this));

        thirdAnimatorSet.addListener(new ThirdAnimatorListener(this));
    }

    @Override
    public final void start() {
        // stop() clears any pending restart and running sets first, so repeated start calls leave
        // only one scheduled runnable.
        stop();

        // stop() has just made the third image visible, so it is hidden again for the 3000 ms
        // wait.
        if (thirdImage.getVisibility() == View.VISIBLE) {
            thirdImage.setVisibility(View.GONE);
        }

        restartHandler.postDelayed(new DelayedRestartRunnable(this), 3000);
    }

    @Override
    public final void stop() {
        // A null token removes every callback and message on this handler, including a pending
        // restart.
        restartHandler.removeCallbacksAndMessages(null);
        if (thirdImage.getVisibility() == View.GONE) {
            thirdImage.setVisibility(View.VISIBLE);
        }
        // The null checks allow stop (and so start) to be called before initAnimators has created
        // the sets.
        if (firstAnimatorSet != null && firstAnimatorSet.isRunning()) {
            firstAnimatorSet.cancel();
        }

        if (secondAnimatorSet != null && secondAnimatorSet.isRunning()) {
            secondAnimatorSet.cancel();
        }

        if (thirdAnimatorSet != null && thirdAnimatorSet.isRunning()) {
            thirdAnimatorSet.cancel();
        }
    }

}
