package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Fade-out of a session-guide overlay of EditPhotoFragmentV3: the overlay is gone when the fade ends.
 */
public class OverlayFadeOutListener extends AnimatorListenerAdapter {

    private final EditPhotoFragmentV3 fragment;
    private final View targetView;

    public OverlayFadeOutListener(EditPhotoFragmentV3 fragment, View targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setVisibility(View.GONE);
    }
}
