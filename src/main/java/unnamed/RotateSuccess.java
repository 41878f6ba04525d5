package unnamed;

import android.graphics.Bitmap;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.functions.Action1;

/**
 * The photo editor's (V2) boxed photo is turned: the crop view shows it.
 */
public final class RotateSuccess implements Action1<Object> {

    private final EditPhotoFragmentV2 fragment;

    public RotateSuccess(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.onRotated((Bitmap) result);
    }
}
