package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * EditPhotoFragment's filter panel slid in: the main panel gives way to it and the page is usable.
 */
public class FilterPanelShowListener extends AnimatorListenerAdapter {

    private final EditPhotoFragment fragment;

    public FilterPanelShowListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.filterPanelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        EditPhotoFragment.finishBusy(fragment);
    }
}
