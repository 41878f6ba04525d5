package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Runs on the main thread once EditPhotoFragment made a photo current: the tag search is set up
 * for that photo.
 */
public class UpdateStateRunnable implements Runnable {

    private final EditPhotoFragment fragment;

    public UpdateStateRunnable(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            EditPhotoFragment.refreshSearchParams(fragment);
        }
    }
}
