package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.functions.Action1;

/**
 * The photo editor's (V2) cut could not be written: the editor leaves cut mode with the photo as it was.
 */
public final class CropErrorCallback implements Action1<Throwable> {

    private final EditPhotoFragment.BitmapCallback callback;

    public CropErrorCallback(EditPhotoFragmentV2 fragment, EditPhotoFragment.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Throwable result) {
        callback.onError(result);
    }
}
