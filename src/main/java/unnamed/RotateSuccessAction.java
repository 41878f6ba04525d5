package unnamed;

import rx.functions.Action1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * EditPhotoFragment rotated its crop bitmap: the ratio is taken from it and the crop view's picture is rebuilt.
 */
public class RotateSuccessAction implements Action1<Object> {

    private final EditPhotoFragment fragment;

    public RotateSuccessAction(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object ignored) {
        EditPhotoFragment.setViewportRatio(fragment, EditPhotoFragment.getCropBitmap(fragment).getBitmapRatio());
        EditPhotoFragment.reloadCropBitmap(fragment);
    }
}
