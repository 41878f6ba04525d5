package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.Observable;
import rx.functions.Func1;

/**
 * First step after EditPhotoFragmentV3's quarter turn in box mode: a copy of the turned photo.
 */
public class RotateCropFirstStep implements Func1<Object, Observable<JniBitmapHolder>> {

    private final EditPhotoFragmentV3 fragment;

    public RotateCropFirstStep(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<JniBitmapHolder> call(Object ignored) {
        return Observable.from(EditPhotoFragmentV3.getRotateHolder(fragment).edit().deepCopy());
    }
}
