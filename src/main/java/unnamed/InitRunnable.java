package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * Starts the new-session guide of the photo editor (V2), a second after its views exist.
 */
public final class InitRunnable implements Runnable {

    private final EditPhotoFragmentV2 fragment;

    public InitRunnable(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startSessionGuide();
    }
}
