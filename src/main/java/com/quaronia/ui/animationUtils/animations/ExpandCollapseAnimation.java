/*
 * Animates a view's layout height between 0 and the height its layout params held at construction,
 * growing for MODE_EXPAND and shrinking for MODE_COLLAPSE. For expand, the constructor zeroes the
 * height and makes the view visible before the animation starts. Each later frame writes a scaled
 * height and requests layout. The final frame restores the full height on expand; on collapse it
 * hides the view.
 */
package com.quaronia.ui.animationUtils.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandCollapseAnimation extends Animation {
    public static final int MODE_EXPAND = 0;
    public static final int MODE_COLLAPSE = 1;
    private int originalHeight;
    private View targetView;
    private int mode;

    public ExpandCollapseAnimation(View view, int duration, int mode) {
        setDuration(duration);
        targetView = view;
        // The starting height is read once here, so every frame scales from this value and not
        // from the height the previous frame wrote.
        originalHeight = view.getLayoutParams().height;
        this.mode = mode;
        if(mode == MODE_EXPAND){
            targetView.getLayoutParams().height = 0;
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        if (interpolatedTime < 1) {
            // Calculating the new height, and setting it
            if (mode == MODE_EXPAND) {
                targetView.getLayoutParams().height = (int) (originalHeight * interpolatedTime);
            } else {
                // Example: with originalHeight 200 at interpolatedTime 0.25, collapse gives 200 -
                // 50 = 150 pixels, and expand would give 50.
                targetView.getLayoutParams().height = originalHeight - (int) (originalHeight * interpolatedTime);
            }

            // Invalidating the layout, making us seeing the changes we made
            targetView.requestLayout();
        } else if (mode == MODE_EXPAND) {
            targetView.getLayoutParams().height = originalHeight;
            targetView.requestLayout();
        } else {
            targetView.getLayoutParams().height = 0;
            targetView.setVisibility(View.GONE);
            targetView.requestLayout();
            // After the view is GONE, the original height is put back so the layout params hold it
            // again for a later run.
            targetView.getLayoutParams().height = originalHeight;
        }
    }
}
