package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.BaseViewAnimator;
import com.quaronia.ui.animationUtils.ViewAnimator;

/**
 * Plays the ready-made view animations (AnimationType: shake, slide in ...) for a set duration,
 * and slides a header in or out.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static Composer with(AnimationType type) {
        return new Composer(type);
    }

    public static Composer create(AnimationType type) {
        return new Composer(type);
    }

    public static Composer animate(AnimationType type) {
        return new Composer(type);
    }

    /** One animation of a type; set duration (ms), then play it on a view. */
    public static class Builder {
        private final AnimationType type;
        public long duration = BaseViewAnimator.DURATION;

        Builder(AnimationType type) {
            this.type = type;
        }

        public BaseViewAnimator playOn(View target) {
            return ViewAnimator.with(type).duration(duration).playOn(target);
        }

        public BaseViewAnimator start(View target) {
            return playOn(target);
        }
    }

    public static class Composer extends Builder {
        Composer(AnimationType type) {
            super(type);
        }
    }

    /** Told when an animation starts, ends, is cancelled or repeats. */
    public interface Listener extends Animator.AnimatorListener {
    }

    /** Slides the view down into place from heightDp above. */
    public static void showWithAnimation(Context context, View view, float heightDp, long duration) {
        float offset = DisplayUtils.dp2px(context, heightDp);
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "translationY", -offset, 0f).setDuration(duration).start();
    }

    /** Slides the view up by heightDp, out of sight. */
    public static void hideWithAnimation(Context context, View view, float heightDp, long duration) {
        float offset = DisplayUtils.dp2px(context, heightDp);
        ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), -offset).setDuration(duration).start();
    }
}
