package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.Observable;
import rx.functions.Func1;

/**
 * Second step of EditPhotoFragmentV3's pipeline that re-renders the crop view from the rotated photo: the copy becomes the crop holder.
 */
public class CropRenderSecondStep implements Func1<JniBitmapHolder, Observable<JniBitmapHolder>> {

    private final EditPhotoFragmentV3 fragment;

    public CropRenderSecondStep(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<JniBitmapHolder> call(JniBitmapHolder holder) {
        EditPhotoFragmentV3.setCropHolder(fragment, holder);
        return Observable.just(holder);
    }
}
