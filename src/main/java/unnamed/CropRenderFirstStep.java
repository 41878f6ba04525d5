package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.Observable;
import rx.functions.Func1;

/**
 * First step of EditPhotoFragmentV3's pipeline that re-renders the crop view from the rotated photo: after the crop holder is freed, a copy of the rotated photo.
 */
public class CropRenderFirstStep implements Func1<Object, Observable<JniBitmapHolder>> {

    private final EditPhotoFragmentV3 fragment;

    public CropRenderFirstStep(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<JniBitmapHolder> call(Object ignored) {
        return Observable.from(EditPhotoFragmentV3.getRotateHolder(fragment).edit().deepCopy());
    }
}
