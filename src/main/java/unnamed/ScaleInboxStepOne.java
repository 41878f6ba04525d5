package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.Observable;
import rx.functions.Func1;

/**
 * Crop of the photo editor (V2), the photo boxed into a square, step one: the old source freed, the cut photo is copied.
 */
public final class ScaleInboxStepOne implements Func1<Object, Observable<?>> {

    private final EditPhotoFragmentV2 fragment;

    public ScaleInboxStepOne(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<?> call(Object previous) {
        return Observable.from(EditPhotoFragmentV2.getCutBitmapHolder(fragment).edit().deepCopy());
    }
}
