package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * The photo editor's (V2) filter panel slid in: the main panel under it hides.
 */
public final class FilterShowListener extends AnimatorListenerAdapter {

    private final EditPhotoFragmentV2 fragment;

    public FilterShowListener(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.mainPanel.setVisibility(View.GONE);
    }
}
