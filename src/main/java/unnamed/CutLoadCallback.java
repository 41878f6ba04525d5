package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * The original photo is decoded for the photo editor's (V2) cut mode: it goes to the crop view on the main thread.
 */
public final class CutLoadCallback implements JniBitmapHolder.OnLoadBitmapListener {

    private final EditPhotoFragmentV2 fragment;

    public CutLoadCallback(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJniBitmapSaved() {
        MainThreadPoster.post(fragment::onCutImageLoaded);
    }

    @Override
    public void onFailure(Exception e) {
        MainThreadPoster.post(() -> fragment.onCropError(e));
    }
}
