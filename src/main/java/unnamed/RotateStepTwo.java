package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.Observable;
import rx.functions.Func1;

/**
 * Turn of the photo editor's (V2) boxed photo, step two: the copy becomes the source, boxed into a square again.
 */
public final class RotateStepTwo implements Func1<Object, Observable<?>> {

    private final EditPhotoFragmentV2 fragment;

    public RotateStepTwo(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<?> call(Object previous) {
        return EditPhotoFragmentV2.useSourceCopy(fragment, (JniBitmapHolder) previous).map(bitmap -> EditPhotoFragmentV2.boxIntoSquare(bitmap));
    }
}
