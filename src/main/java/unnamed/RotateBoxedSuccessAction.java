package unnamed;

import rx.functions.Action1;
import android.graphics.Bitmap;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * End of rotating EditPhotoFragment's boxed photo: the crop view shows it.
 */
public class RotateBoxedSuccessAction implements Action1<Bitmap> {

    private final EditPhotoFragment fragment;

    public RotateBoxedSuccessAction(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Bitmap bitmap) {
        fragment.cropView.setImageBitmap(bitmap);
        EditPhotoFragment.finishBusy(fragment);
    }
}
