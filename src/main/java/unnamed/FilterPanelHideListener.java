package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * EditPhotoFragment's filter panel slid out: it is gone, put back where it slides in from, and the
 * page's layout follows the photo again.
 */
public class FilterPanelHideListener extends AnimatorListenerAdapter {

    private final EditPhotoFragment fragment;

    public FilterPanelHideListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.filterPanelView.setVisibility(View.GONE);
        fragment.filterPanelView.setTranslationY(0f);
        if (EditPhotoFragment.getCurrentOperation(fragment) != null) {
            EditPhotoFragment.applyLayout(fragment, EditPhotoFragment.getCurrentOperation(fragment));
        }
    }
}
