package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * Writing EditPhotoFragmentV3's crop failed: the photo shows again as it was and the crop callback is told.
 */
public class CropErrorAction implements Action1<Throwable> {

    private final EditPhotoFragmentV3 fragment;
    private final CropFinishCallback callback;

    public CropErrorAction(EditPhotoFragmentV3 fragment, CropFinishCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "crop error: " + error.getMessage());
        fragment.cropView.setVisibility(View.INVISIBLE);
        fragment.editContainer.setVisibility(View.VISIBLE);
        callback.onError(error);
    }
}
