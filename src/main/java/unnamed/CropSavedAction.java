package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * The crop of EditPhotoFragmentV3 is written over the working photo: the photo takes the crop's ratio, the
 * crop view gives way to the photo again and the crop callback takes over.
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
        EditPhotoFragmentV3.getCurrentOperation(fragment).setAspectRatio(EditPhotoFragmentV3.computeCropRatio(fragment));
        fragment.cropView.setVisibility(View.INVISIBLE);
        fragment.editContainer.setVisibility(View.VISIBLE);
        callback.onSuccess();
    }
}
