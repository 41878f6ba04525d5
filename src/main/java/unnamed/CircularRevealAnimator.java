/*
 * Both animations size the circle the same way: from the given center out to the view's farthest
 * corner, so a fully open circle covers the whole view. reveal grows the circle on any view, while
 * conceal shrinks it on the activity's content view and then hides that view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * A screen opening as a growing circle from a point (reveal) and closing as a shrinking circle
 * into a point (conceal).
 */
public final class CircularRevealAnimator {

    private CircularRevealAnimator() {
    }

    public static void reveal(View view, int duration, int centerX, int centerY) {
        // A detached view is skipped without notice, since reveal has no listener to tell.
        if (view == null || !view.isAttachedToWindow()) {
            return;
        }
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f,
                radius(view, centerX, centerY));
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * The listener always hears the end, also when the screen's view cannot animate.
     */
    public static void conceal(Activity activity, int duration, int centerX, int centerY,
                               final Animator.AnimatorListener listener) {
        final View view = activity == null ? null : activity.findViewById(android.R.id.content);
        if (view == null || !view.isAttachedToWindow()) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                radius(view, centerX, centerY), 0f);
        animator.setDuration(duration);
        // This listener is added before the caller's, so the content is already invisible when the
        // caller's end callback runs and it does not show again unclipped.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Example: a 1080 by 1920 view with center (100, 200) gives dx 980 and dy 1720, so the radius
     * is about 1979.6.
     */
    private static float radius(View view, int x, int y) {
        float dx = Math.max(x, view.getWidth() - x);
        float dy = Math.max(y, view.getHeight() - y);
        return (float) Math.hypot(dx, dy);
    }
}
