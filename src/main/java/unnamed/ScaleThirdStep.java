package unnamed;

import android.graphics.Bitmap;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.Observable;
import rx.functions.Func1;

/**
 * Third step of EditPhotoFragmentV3's pipeline that boxes the whole photo into the square frame: the crop holder's bitmap.
 */
public class ScaleThirdStep implements Func1<JniBitmapHolder, Observable<Bitmap>> {

    private final EditPhotoFragmentV3 fragment;

    public ScaleThirdStep(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Bitmap> call(JniBitmapHolder holder) {
        return Observable.from(holder.edit().getBitmap());
    }
}
