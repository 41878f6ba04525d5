package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * The photo editor's (V2) filter panel slid out: it is gone and the main panel is back.
 */
public final class FilterHideListener extends AnimatorListenerAdapter {

    private final EditPhotoFragmentV2 fragment;

    public FilterHideListener(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.filterPanel.setVisibility(View.GONE);
        fragment.filterPanel.setTranslationY(0f);
        fragment.mainPanel.setVisibility(View.VISIBLE);
    }
}
