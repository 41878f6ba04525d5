package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.functions.Action1;

/**
 * The photo editor's (V2) cut photo is turned: it becomes the source in a square frame.
 */
public final class RotateSimpleSuccess implements Action1<Object> {

    private final EditPhotoFragmentV2 fragment;

    public RotateSimpleSuccess(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        fragment.onRotatedPlain();
    }
}
