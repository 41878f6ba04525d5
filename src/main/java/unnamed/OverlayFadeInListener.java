/*
 * Listens to an overlay's fade-in animator and makes the animated view visible when the animation
 * starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Fade-in of a session-guide overlay of EditPhotoFragmentV3: the overlay shows as the fade starts.
 */
public class OverlayFadeInListener extends AnimatorListenerAdapter {

    private final EditPhotoFragmentV3 fragment;

    public OverlayFadeInListener(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Only an ObjectAnimator whose target is a View is handled; without this step, a hidden
        // overlay would stay unseen while its alpha rises.
        if (animation instanceof ObjectAnimator && ((ObjectAnimator) animation).getTarget() instanceof View) {
            ((View) ((ObjectAnimator) animation).getTarget()).setVisibility(View.VISIBLE);
        }
    }
}
