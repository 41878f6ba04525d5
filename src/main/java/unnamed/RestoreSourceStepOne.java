package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.Observable;
import rx.functions.Func1;

/**
 * Crop of the photo editor (V2), the whole photo, step one: the old source freed, the cut photo is copied.
 */
public final class RestoreSourceStepOne implements Func1<Object, Observable<?>> {

    private final EditPhotoFragmentV2 fragment;

    public RestoreSourceStepOne(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<?> call(Object previous) {
        return Observable.from(EditPhotoFragmentV2.getCutBitmapHolder(fragment).edit().deepCopy());
    }
}
