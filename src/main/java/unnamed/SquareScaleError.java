package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.functions.Action1;

/**
 * A failed step of the photo editor's (V2) crop (SquareScale): logged, and loading ends.
 */
public final class SquareScaleError implements Action1<Throwable> {

    private final EditPhotoFragmentV2 fragment;

    public SquareScaleError(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable result) {
        fragment.onCropError(result);
    }
}
