package unnamed;

import android.graphics.Bitmap;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.functions.Action1;

/**
 * The photo editor's (V2) crop source is the whole photo again: the crop view shows it.
 */
public final class RestoreSourceSuccess implements Action1<Object> {

    private final EditPhotoFragmentV2 fragment;

    public RestoreSourceSuccess(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.showCropBitmap((Bitmap) result);
    }
}
