package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import rx.Observable;
import rx.functions.Func1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * First step of EditPhotoFragment's switch from a 3:4 or 4:3 frame to a square: once the working crop holder is freed, a copy of the rotated photo (the crop bitmap).
 */
public class RatioCutFreeMapper implements Func1<Object, Observable<JniBitmapHolder>> {

    private final EditPhotoFragment fragment;

    public RatioCutFreeMapper(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<JniBitmapHolder> call(Object ignored) {
        return Observable.from(EditPhotoFragment.getCropBitmap(fragment).edit().deepCopy());
    }
}
