package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * Puts the photo editor's (V2) tag search view into its container once made.
 */
public final class SearchInitRunnable implements Runnable {

    private final EditPhotoFragmentV2 fragment;

    public SearchInitRunnable(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new SearchTagInitRunnable(fragment).run();
    }
}
