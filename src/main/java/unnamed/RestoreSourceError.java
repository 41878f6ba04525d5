package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.functions.Action1;

/**
 * A failed step of the photo editor's (V2) crop (RestoreSource): logged, and loading ends.
 */
public final class RestoreSourceError implements Action1<Throwable> {

    private final EditPhotoFragmentV2 fragment;

    public RestoreSourceError(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable result) {
        fragment.onCropError(result);
    }
}
