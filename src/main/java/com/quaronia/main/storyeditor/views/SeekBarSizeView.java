/*
 * Draws a brush-size preview as a filled circle with a white outline at a fixed horizontal
 * position. It shows or hides the circle either at once or with a 100 ms animation that combines
 * scale, alpha and a horizontal slide. showAt applies its values immediately after cancelling any
 * running animation set. showAnimated and hideAnimated only store the target values and a one-shot
 * StepCallback; the next onDraw runs that callback, which builds and starts the animator set, so
 * the animation begins once the view has drawn. Setting one callback clears the other, so only the
 * latest request runs.
 */
package com.quaronia.main.storyeditor.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import androidx.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import unnamed.DensityUtils;
import unnamed.PaintConfig;

/**
 * 画笔尺寸view
 */

public class SeekBarSizeView extends View {
    /**
     * Width of the white ring drawn around the colored circle.
     */
    private final int outlineWidth = DensityUtils.dpToPx(1.0F);

    Paint fillPaint = new Paint();
    Paint borderPaint = new Paint();

    @ColorInt
    private int color = 0xff5677fc;

    private int centerX = DensityUtils.dpToPx(130.0F); //seekbar的center位置
    /**
     * Circle radius in pixels; the public methods take a diameter and halve it.
     */
    private float radius = PaintConfig.defaultPaintSize / 2;
    private float pivotX;
    private float pivotY;
    private ObjectAnimator showScaleX;
    private ObjectAnimator showScaleY;
    private ObjectAnimator showAlpha;
    private AnimatorSet showSet;
    private ObjectAnimator hideScaleX;
    private ObjectAnimator hideScaleY;
    private ObjectAnimator hideAlpha;
    private AnimatorSet hideSet;
    private ObjectAnimator showTranslationX;
    private ObjectAnimator hideTranslationX;
    /**
     * Horizontal point the circle slides from or to: the caller's x plus 13 dp. The translation
     * used is this value minus centerX.
     */
    private float translateDistance;

    public SeekBarSizeView(Context context) {
        super(context);
        initAnimators();
    }

    public SeekBarSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
    }

    public SeekBarSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimators();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SeekBarSizeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAnimators();
    }

    private void initAnimators() {
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xffffffff);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);

        // The show and hide scale and alpha animators are built once and reused by every set; the
        // translation animators are rebuilt each time because their distance changes.
        showScaleX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{0.0F, 1.0F});
        showScaleX.setDuration(100);
        showScaleX.setInterpolator(new DecelerateInterpolator());

        showScaleY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{0.0F, 1.0F});
        showScaleY.setDuration(100);
        showScaleY.setInterpolator(new DecelerateInterpolator());

        showAlpha = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0F, 1.0F});
        showAlpha.setDuration(100);
        showAlpha.setInterpolator(new DecelerateInterpolator());

        hideScaleX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0F, 0.0F});
        hideScaleX.setDuration(100);
        hideScaleX.setInterpolator(new AccelerateInterpolator());

        hideScaleY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0F, 0.0F});
        hideScaleY.setDuration(100);
        hideScaleY.setInterpolator(new AccelerateInterpolator());

        hideAlpha = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0F, 0.0F});
        hideAlpha.setDuration(100);
        hideAlpha.setInterpolator(new AccelerateInterpolator());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The outline is a larger white disc under the colored one, with radius + outlineWidth
        // against radius.
        canvas.drawCircle(centerX, pivotY, radius + outlineWidth, borderPaint);
        canvas.drawCircle(centerX, pivotY, radius, fillPaint);
        // The scale pivot is the circle's center, so show and hide scale the circle toward its own
        // center.
        setPivotX(centerX);
        setPivotY(pivotY);

        // Starts a pending animation requested by showAnimated or hideAnimated; each callback
        // clears itself, so it runs once.
        if (showCallback != null) showCallback.runStep();
        if (hideCallback != null) hideCallback.runStep();
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        // Only the paint changes; the new color appears at the next draw.
        fillPaint.setColor(color);
    }

    /**
     * Shows the circle at once and stops any show or hide animation, undoing what it had done.
     */
    public void showAt(float newPivotX, float newPivotY, int newRadius) {
        // Cancelling first lets the values set below replace whatever a cancelled set left on the
        // view.
        cancelRunningAnimators();

        if (getVisibility() != View.VISIBLE) setVisibility(View.VISIBLE);
        setAlpha(1.0F);
        setScaleX(1.0F);
        setScaleY(1.0F);
        setTranslationX(0);

        pivotX = centerX;
        pivotY = newPivotY;
        // Integer halving: a diameter of 25 gives a radius of 12.
        radius = newRadius / 2;
        invalidate();
    }

    /**
     * Stops a running set and drops both references, so a later start always builds a fresh set.
     */
    private void cancelRunningAnimators() {
        if (showSet != null) {
            if (showSet.isRunning()) showSet.cancel();
            showSet = null;
        }

        if (hideSet != null) {
            if (hideSet.isRunning()) hideSet.cancel();
            hideSet = null;
        }
    }

    private StepCallback showCallback;

    /**
     * Requests the show animation; the view is made visible now, and the invalidate leads to the
     * onDraw that starts it.
     */
    public void showAnimated(final float startX, final float startY, final int radius) {
        translateDistance = startX;
        translateDistance += DensityUtils.dpToPx(13.0F);
        pivotX = centerX;
        pivotY = startY;
        this.radius = radius / 2;

        hideCallback = null;
        showCallback = new StepCallback() {
            @Override
            public void runStep() {
                startShowAnimation(startX, startY, radius);
                showCallback = null;
            }
        };
        setVisibility(View.VISIBLE);
        invalidate();
    }

    private void startShowAnimation(float startX, final float startY, final int radius) {
        cancelRunningAnimators();
        // Slides in from translateDistance - centerX to 0: with startX 50 at a density where 13 dp
        // is 39 px and centerX is 390, it starts at 89 - 390 = -301.
        showTranslationX = ObjectAnimator.ofFloat(this, "translationX", new
                float[]{translateDistance - centerX, 0});
        showTranslationX.setDuration(100);
        showTranslationX.setInterpolator(new DecelerateInterpolator());

        showSet = new AnimatorSet();
        showSet.playTogether(showAlpha, showTranslationX, showScaleX, showScaleY);
        showSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the show ends, the circle is set to the requested position and size again.
                pivotX = centerX;
                pivotY = startY;
                SeekBarSizeView.this.radius = radius / 2;

                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showSet.start();
    }

    private StepCallback hideCallback;

    /**
     * Requests the hide animation; visibility is left as it is until the hide set ends, which sets
     * the view GONE.
     */
    public void hideAnimated(float endX, float newPivotY, int newRadius) {
        translateDistance = endX;
        translateDistance += DensityUtils.dpToPx(13.0F);
        pivotX = centerX;
        pivotY = newPivotY;
        radius = newRadius / 2;

        showCallback = null;
        hideCallback = new StepCallback() {
            @Override
            public void runStep() {
                startHideAnimation();
                hideCallback = null;
            }
        };
        invalidate();
    }

    private void startHideAnimation() {
        cancelRunningAnimators();
        // Mirror of the show slide: from 0 out to translateDistance - centerX with an accelerating
        // curve.
        hideTranslationX = ObjectAnimator.ofFloat(this, "translationX", new
                float[]{0, translateDistance - centerX});
        hideTranslationX.setDuration(100);
        hideTranslationX.setInterpolator(new AccelerateInterpolator());

        hideSet = new AnimatorSet();
        hideSet.playTogether(hideAlpha, hideTranslationX, hideScaleX, hideScaleY);
        hideSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hideSet.start();
    }

    /**
     * One-shot hook that onDraw runs to start a pending animation.
     */
    interface StepCallback {
        void runStep();
    }
}
