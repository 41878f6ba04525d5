package unnamed;

import rx.functions.Action1;
import android.graphics.Bitmap;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * End of EditPhotoFragment's scaling into the box: the boxed square shows in the crop view; the ratio in use is kept, and the next rotate or flip rebuilds the plain picture first.
 */
public class ScaleInBoxSuccessAction implements Action1<Bitmap> {

    private final EditPhotoFragment fragment;

    public ScaleInBoxSuccessAction(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Bitmap bitmap) {
        EditPhotoFragment.setSavedRatio(fragment, EditPhotoFragment.getViewportRatio(fragment));
        EditPhotoFragment.setPendingCrop(fragment, true);
        EditPhotoFragment.setCurrentCropRatio(fragment, ImageOperationState.AspectRatio.SQUARE);
        fragment.cropView.setViewportHeightRatio(1.0F);
        fragment.cropView.setImageBitmap(bitmap);
        EditPhotoFragment.finishBusy(fragment);
    }
}
