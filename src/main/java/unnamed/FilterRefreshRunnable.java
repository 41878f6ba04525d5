package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * On the main thread: EditPhotoFragment applies its current filter again (without showing its
 * name), e.g. once the filter's picture is ready.
 */
public class FilterRefreshRunnable implements Runnable {

    private final EditPhotoFragment fragment;

    public FilterRefreshRunnable(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FilterItem current = EditPhotoFragment.getCurrentFilter(fragment);
        if (current != null) {
            EditPhotoFragment.applyFilterWithoutLabel(fragment, current, false);
        }
    }
}
