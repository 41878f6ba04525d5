package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import rx.Observable;
import rx.functions.Func1;
import android.graphics.Bitmap;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Third step of EditPhotoFragment's rebuild of the crop view's picture: the working crop holder's bitmap.
 */
public class ReloadCropResultMapper implements Func1<JniBitmapHolder, Observable<Bitmap>> {

    private final EditPhotoFragment fragment;

    public ReloadCropResultMapper(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Bitmap> call(JniBitmapHolder holder) {
        return Observable.from(holder.edit().getBitmap());
    }
}
