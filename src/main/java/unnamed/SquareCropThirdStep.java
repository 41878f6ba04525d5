package unnamed;

import android.graphics.Bitmap;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.Observable;
import rx.functions.Func1;

/**
 * Third step of EditPhotoFragmentV3's pipeline that turns a 3:4 or 4:3 crop frame into a square: the crop holder's bitmap.
 */
public class SquareCropThirdStep implements Func1<JniBitmapHolder, Observable<Bitmap>> {

    private final EditPhotoFragmentV3 fragment;

    public SquareCropThirdStep(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Bitmap> call(JniBitmapHolder holder) {
        return Observable.from(holder.edit().getBitmap());
    }
}
