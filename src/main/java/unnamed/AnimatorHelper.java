/*
 * A fluent builder for one animator: build picks the kind, setDuration and addListener set
 * options, and start makes and runs a new animator on the view. Every kind currently takes the
 * same branch in start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds a view animator of a kind (AnimType), its length and listener set before it starts on
 * a view.
 */
public final class AnimatorHelper {
    private final AnimType type;
    /**
     * Milliseconds. It stays 300 unless setDuration is called before start.
     */
    private long duration = 300;
    private Animator.AnimatorListener listener;

    private AnimatorHelper(AnimType type) {
        this.type = type;
    }

    public static AnimatorHelper build(AnimType type) {
        return new AnimatorHelper(type);
    }

    public AnimatorHelper setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorHelper addListener(Animator.AnimatorListener listener) {
        // Only one listener is kept, so a second call replaces the first.
        this.listener = listener;
        return this;
    }

    public Animator start(View view) {
        Animator animator;
        switch (type) {
            case FADEOUT:
            default:
                // The fade starts from the view's present alpha, so a view already at 0.5 fades on
                // from 0.5 rather than jumping to 1 first.
                animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f);
                break;
        }
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }
}
