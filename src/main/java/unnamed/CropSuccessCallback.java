package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.functions.Action1;

/**
 * The photo editor's (V2) cut is written over the photo: the photo takes the frame's ratio and the editor leaves cut mode.
 */
public final class CropSuccessCallback implements Action1<Object> {

    private final EditPhotoFragmentV2 fragment;
    private final EditPhotoFragment.BitmapCallback callback;

    public CropSuccessCallback(EditPhotoFragmentV2 fragment, EditPhotoFragment.BitmapCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void call(Object result) {
        EditPhotoFragmentV2.applyCropRatio(fragment);
        callback.onSuccess();
    }
}
