package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;

/**
 * Told when EditPhotoFragmentV2's filter strip has loaded (or failed to): the fragment goes on to
 * show its photo.
 */
public final class InitFilterCallback implements PhotoEditorFilterPanelView.OnFiltersLoadedListener {

    private final EditPhotoFragmentV2 fragment;

    public InitFilterCallback(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        if (fragment.isAdded()) {
            fragment.onFiltersLoaded();
        }
    }
}
