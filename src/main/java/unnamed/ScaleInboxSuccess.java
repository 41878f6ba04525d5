package unnamed;

import android.graphics.Bitmap;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.functions.Action1;

/**
 * The photo editor's (V2) photo is boxed into a square: the crop view shows it in the square frame.
 */
public final class ScaleInboxSuccess implements Action1<Object> {

    private final EditPhotoFragmentV2 fragment;

    public ScaleInboxSuccess(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.onInboxScaled((Bitmap) result);
    }
}
