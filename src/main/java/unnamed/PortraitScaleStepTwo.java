package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import rx.Observable;
import rx.functions.Func1;

/**
 * Crop of the photo editor (V2), the photo for the square frame, step two: the copy becomes the source and its picture is read.
 */
public final class PortraitScaleStepTwo implements Func1<Object, Observable<?>> {

    private final EditPhotoFragmentV2 fragment;

    public PortraitScaleStepTwo(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<?> call(Object previous) {
        return EditPhotoFragmentV2.useSourceCopy(fragment, (JniBitmapHolder) previous);
    }
}
