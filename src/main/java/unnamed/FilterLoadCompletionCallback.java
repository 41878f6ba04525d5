package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Told when the filter strip of EditPhotoFragmentV3 has loaded (or failed to): the fragment goes on to load its photo.
 */
public class FilterLoadCompletionCallback {

    private final EditPhotoFragmentV3 fragment;

    public FilterLoadCompletionCallback(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    public void onComplete() {
        fragment.loadCurrentImage();
    }
}
