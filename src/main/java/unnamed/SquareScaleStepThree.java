package unnamed;

import android.graphics.Bitmap;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.Observable;
import rx.functions.Func1;

/**
 * Crop of the photo editor (V2), the photo for the 4:3 frame, step three: the picture as the crop view shows it.
 */
public final class SquareScaleStepThree implements Func1<Object, Observable<?>> {

    private final EditPhotoFragmentV2 fragment;

    public SquareScaleStepThree(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<?> call(Object previous) {
        return Observable.just(previous);
    }
}
