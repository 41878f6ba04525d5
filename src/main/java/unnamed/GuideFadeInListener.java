/*
 * Makes a hint visible at the moment its fade-in starts. The view is read from the animator's
 * target instead of being held, so one listener serves any hint it is attached to.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * The fade-in of one of EditPhotoFragment's swipe hints: it shows as the fade starts.
 */
public class GuideFadeInListener extends AnimatorListenerAdapter {

    private final EditPhotoFragment fragment;

    public GuideFadeInListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Only an ObjectAnimator has a target; any other animator, or a target that is not a View,
        // is ignored and nothing is shown.
        if (animation instanceof ObjectAnimator && ((ObjectAnimator) animation).getTarget() instanceof View) {
            ((View) ((ObjectAnimator) animation).getTarget()).setVisibility(View.VISIBLE);
        }
    }
}
