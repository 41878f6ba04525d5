package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Told when EditPhotoFragment's filter strip has loaded (or failed to): the fragment goes on to
 * show its photo.
 */
public class FilterPanelInitListener {

    private final EditPhotoFragment fragment;

    public FilterPanelInitListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    public void onComplete() {
        if (fragment.isAdded()) {
            fragment.updateCurrentOperation();
        }
    }
}
