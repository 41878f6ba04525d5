package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * The crop of EditPhotoFragmentV3 is written over the working photo: the crop callback takes over.
 */
public class CropSavedAction implements Action1<Object> {

    private final EditPhotoFragmentV3 fragment;
    private final CropFinishCallback callback;

    public CropSavedAction(EditPhotoFragmentV3 fragment, CropFinishCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void call(Object file) {
        callback.onSuccess();
    }
}
