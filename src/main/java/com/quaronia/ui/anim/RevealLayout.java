/*
 * Three fields carry the state: contentShown is the target, animating marks a running reveal, and
 * clipRadius is the circle's current size. animateTo starts an Animation whose applyTransformation
 * moves clipRadius and redraws. dispatchDraw clips the children to that circle only while
 * animating. onAnimationEnd and onSizeChanged set the radius to the final value for the current
 * size.
 */
package com.quaronia.ui.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
 * A container whose content appears and disappears as a growing / shrinking circle from the
 * centre: show(duration, listener) reveals it, hide(duration) conceals it (duration 0: at once).
 */
public class RevealLayout extends FrameLayout {
    /**
     * The path is reused for each animated frame and reset before the new circle is added.
     */
    private final Path clipPath = new Path();
    /**
     * The radius is in pixels: 0 when hidden and maxRadius() when fully shown.
     */
    private float clipRadius = 0;
    /**
     * This is set when an animation starts, so it already holds the final state while the circle
     * is still moving.
     */
    private boolean contentShown = false;
    private boolean animating = false;

    public RevealLayout(Context context) {
        this(context, null);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public boolean isContentShown() {
        return contentShown;
    }

    /** Shows or hides the content at once. */
    public void setContentShown(boolean shown) {
        // Stops any running reveal so its later frames cannot change clipRadius.
        clearAnimation();
        animating = false;
        contentShown = shown;
        clipRadius = shown ? maxRadius() : 0;
        invalidate();
    }

    public void show(int duration) {
        show(duration, null);
    }

    public void show(int duration, Animation.AnimationListener listener) {
        animateTo(true, duration, listener);
    }

    public void hide(int duration) {
        hide(duration, null);
    }

    public void hide(int duration, Animation.AnimationListener listener) {
        animateTo(false, duration, listener);
    }

    private float maxRadius() {
        // Half the diagonal, the distance from the centre to a corner, so this circle covers the
        // whole view. For example, 600x800 gives hypot(300, 400) = 500.
        return (float) Math.hypot(getWidth() / 2.0, getHeight() / 2.0);
    }

    private void animateTo(final boolean show, int duration, Animation.AnimationListener listener) {
        clearAnimation();
        contentShown = show;
        // With no duration, or before the first layout (width 0), the state is set at once. The
        // listener still gets start and end, each with a null Animation.
        if (duration <= 0 || getWidth() == 0) {
            clipRadius = show ? maxRadius() : 0;
            animating = false;
            invalidate();
            if (listener != null) {
                listener.onAnimationStart(null);
                listener.onAnimationEnd(null);
            }
            return;
        }
        // The reveal starts from the current radius, so reversing mid-animation continues from
        // where the circle is instead of jumping.
        final float from = clipRadius;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The target is read on every frame, so a size change during the reveal is
                // followed.
                float to = show ? maxRadius() : 0;
                clipRadius = from + (to - from) * interpolatedTime;
                invalidate();
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        // This is set before startAnimation so dispatchDraw clips from the first frame.
        animating = true;
        startAnimation(animation);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
        // Sets the final radius for the current size once the animation ends.
        clipRadius = contentShown ? maxRadius() : 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // While animating, applyTransformation drives the radius. Otherwise it is matched to the
        // new size, so a shown layout stays fully uncovered after a resize.
        if (!animating) {
            clipRadius = contentShown ? maxRadius() : 0;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // When hidden and idle, the children are not drawn at all.
        if (!contentShown && !animating) {
            return;
        }
        // The circular clip applies only while animating. At rest the content is drawn whole.
        if (animating) {
            clipPath.reset();
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, clipRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
