package unnamed;

import android.graphics.Bitmap;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.Observable;
import rx.functions.Func1;

/**
 * Crop of the photo editor (V2), the photo boxed into a square, step three: the picture as the crop view shows it.
 */
public final class ScaleInboxStepThree implements Func1<Object, Observable<?>> {

    private final EditPhotoFragmentV2 fragment;

    public ScaleInboxStepThree(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<?> call(Object previous) {
        return Observable.just(EditPhotoFragmentV2.boxIntoSquare((Bitmap) previous));
    }
}
