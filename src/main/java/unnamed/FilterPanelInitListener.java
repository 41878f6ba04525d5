package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.views.PhotoEditorFilterPanelView;

/**
 * Told when EditPhotoFragment's filter strip has loaded (or failed to): the fragment goes on to
 * show its photo.
 */
public class FilterPanelInitListener implements PhotoEditorFilterPanelView.OnFiltersLoadedListener {

    private final EditPhotoFragment fragment;

    public FilterPanelInitListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        if (fragment.isAdded()) {
            fragment.updateCurrentOperation();
        }
    }
}
