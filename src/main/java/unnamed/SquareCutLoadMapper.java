package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import rx.Observable;
import rx.functions.Func1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Second step of EditPhotoFragment's switch from a square frame to 4:3: the copy becomes the working crop holder.
 */
public class SquareCutLoadMapper implements Func1<JniBitmapHolder, Observable<JniBitmapHolder>> {

    private final EditPhotoFragment fragment;

    public SquareCutLoadMapper(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<JniBitmapHolder> call(final JniBitmapHolder holder) {
        EditPhotoFragment.setFilterBitmap(fragment, holder);
        return Observable.just(holder);
    }
}
