package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.Observable;
import rx.functions.Func1;

/**
 * Turn of the photo editor's (V2) boxed photo, step one: the turned cut photo is copied.
 */
public final class RotateStepOne implements Func1<Object, Observable<?>> {

    private final EditPhotoFragmentV2 fragment;

    public RotateStepOne(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<?> call(Object previous) {
        return Observable.from(EditPhotoFragmentV2.getCutBitmapHolder(fragment).edit().deepCopy());
    }
}
