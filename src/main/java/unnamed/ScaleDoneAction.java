package unnamed;

import android.graphics.Bitmap;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import rx.functions.Action1;

/**
 * End of EditPhotoFragmentV3's "fit in the box" step: the zoom is kept for the way back, the view enters box mode (rotateMode) with a square frame and shows the boxed photo.
 */
public class ScaleDoneAction implements Action1<Bitmap> {

    private final EditPhotoFragmentV3 fragment;

    public ScaleDoneAction(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Bitmap bitmap) {
        EditPhotoFragmentV3.setSavedScale(fragment, EditPhotoFragmentV3.getZoomScale(fragment));
        EditPhotoFragmentV3.setRotateMode(fragment, true);
        EditPhotoFragmentV3.setCropRatio(fragment, ImageOperationState.AspectRatio.SQUARE);
        fragment.cropView.setViewportHeightRatio(1.0F);
        fragment.cropView.setImageBitmap(bitmap);
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
