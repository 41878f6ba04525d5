package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import rx.Observable;
import rx.functions.Func1;
import android.graphics.Bitmap;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Third step of EditPhotoFragment's switch from a 3:4 or 4:3 frame to a square: the working crop holder's bitmap.
 */
public class RatioCutResultMapper implements Func1<JniBitmapHolder, Observable<Bitmap>> {

    private final EditPhotoFragment fragment;

    public RatioCutResultMapper(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Bitmap> call(JniBitmapHolder holder) {
        return Observable.from(holder.edit().getBitmap());
    }
}
