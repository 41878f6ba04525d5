package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * The fade-out of one of EditPhotoFragment's swipe hints: once faded it is gone.
 */
public class GuideFadeOutListener extends AnimatorListenerAdapter {

    private final EditPhotoFragment fragment;
    private final View targetView;

    public GuideFadeOutListener(EditPhotoFragment fragment, View targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setVisibility(View.GONE);
    }
}
