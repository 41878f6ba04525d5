/*
 * Shows or hides a view by animating its layout height between 0 and the pixel size that
 * ScreenUtils.dp2px returns for px, recomputed on every frame. expand does nothing on a VISIBLE
 * view and makes the view visible from its first frame. collapse does nothing on a GONE view and
 * sets GONE on its last frame. toggle chooses between the two from the view's current visibility.
 */
package com.quaronia.ui.animationUtils.animations;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.quaronia.utils.ScreenUtils;

public class HeightAnimationUtils {
    public static void toggle(Context context, final View view, final float px, int duration) {
        // Expand changes visibility only inside its animation frames, not during this call, so a
        // GONE view does not also fall into the collapse branch. An INVISIBLE view matches neither
        // branch.
        if (view.getVisibility() == View.GONE) {
            expand(context, view, px,duration);
        }
        if (view.getVisibility() == View.VISIBLE) {
            collapse(context, view, px,duration);
        }
    }

    public static void expand(Context context, final View view, final float px, int duration) {
        if (view.getVisibility() == View.VISIBLE) return;
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.setVisibility(View.VISIBLE);
                // Example: if dp2px(px) gives 200, the height is 100 pixels halfway through.
                view.getLayoutParams().height = (int) (ScreenUtils.dp2px(px) * interpolatedTime);
                view.requestLayout();
            }

            // Returning true tells the animation framework that the view's bounds change.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(duration);
        view.startAnimation(a);
    }

    public static void collapse(Context context, final View view, final float px, int duration) {
        if (view.getVisibility() == View.GONE) return;
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame only hides the view and leaves the height at the previous frame's
                // value. Expand rewrites the height anyway.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = (int) (ScreenUtils.dp2px(px) - ScreenUtils.dp2px(px) * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(duration);
        view.startAnimation(a);
    }
}
