package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * The fade-out of one of the photo editor's (V2) swipe hints: once faded it is gone.
 */
public final class FadeOutListener extends AnimatorListenerAdapter {

    private final View view;

    public FadeOutListener(EditPhotoFragmentV2 fragment, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
