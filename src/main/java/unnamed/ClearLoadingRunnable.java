package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * Ends the photo editor's (V2) loading state on the main thread.
 */
public final class ClearLoadingRunnable implements Runnable {

    private final EditPhotoFragmentV2 fragment;

    public ClearLoadingRunnable(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.endLoading();
    }
}
