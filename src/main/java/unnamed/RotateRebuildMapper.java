package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import rx.Observable;
import rx.functions.Func1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * After EditPhotoFragment rotated its crop bitmap while the photo was boxed: a copy of the rotated photo.
 */
public class RotateRebuildMapper implements Func1<Object, Observable<JniBitmapHolder>> {

    private final EditPhotoFragment fragment;

    public RotateRebuildMapper(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<JniBitmapHolder> call(Object ignored) {
        return Observable.from(EditPhotoFragment.getCropBitmap(fragment).edit().deepCopy());
    }
}
