package unnamed;

import android.graphics.Bitmap;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * End of EditPhotoFragmentV3's quarter turn in box mode: the crop view shows the boxed, turned photo.
 */
public class RotateCropDoneAction implements Action1<Bitmap> {

    private final EditPhotoFragmentV3 fragment;

    public RotateCropDoneAction(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Bitmap bitmap) {
        fragment.cropView.setImageBitmap(bitmap);
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
