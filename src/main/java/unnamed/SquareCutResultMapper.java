package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import rx.Observable;
import rx.functions.Func1;
import android.graphics.Bitmap;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Third step of EditPhotoFragment's switch from a square frame to 4:3: the working crop holder's bitmap.
 */
public class SquareCutResultMapper implements Func1<JniBitmapHolder, Observable<Bitmap>> {

    private final EditPhotoFragment fragment;

    public SquareCutResultMapper(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Bitmap> call(JniBitmapHolder holder) {
        return Observable.from(holder.edit().getBitmap());
    }
}
