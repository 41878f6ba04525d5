package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import rx.Observable;
import rx.functions.Func1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * First step of EditPhotoFragment's scaling of the photo into the square box: once the working crop holder is freed, a copy of the rotated photo (the crop bitmap).
 */
public class ScaleInBoxFreeMapper implements Func1<Object, Observable<JniBitmapHolder>> {

    private final EditPhotoFragment fragment;

    public ScaleInBoxFreeMapper(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<JniBitmapHolder> call(Object ignored) {
        return Observable.from(EditPhotoFragment.getCropBitmap(fragment).edit().deepCopy());
    }
}
