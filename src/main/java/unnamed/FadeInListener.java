package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * The fade-in of the photo editor's (V2) swipe hints: they show as it starts and fade out when it ends.
 */
public final class FadeInListener extends AnimatorListenerAdapter {

    private final EditPhotoFragmentV2 fragment;

    public FadeInListener(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.showGuideViews();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.fadeOutGuides();
    }
}
