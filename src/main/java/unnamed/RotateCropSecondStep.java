package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.Observable;
import rx.functions.Func1;

/**
 * Second step after EditPhotoFragmentV3's quarter turn in box mode: the copy becomes the crop holder, boxed in white, and its bitmap is handed on.
 */
public class RotateCropSecondStep implements Func1<JniBitmapHolder, Observable<Bitmap>> {

    private final EditPhotoFragmentV3 fragment;

    public RotateCropSecondStep(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Bitmap> call(final JniBitmapHolder holder) {
        EditPhotoFragmentV3.setCropHolder(fragment, holder);
        EditPhotoFragmentV3.setZoomScale(fragment, holder.getBitmapRatio());
        return Observable.from(holder.edit().addMask(EditPhotoFragmentV3.canvasSize, Color.WHITE))
                .flatMap(done -> Observable.from(holder.edit().getBitmap()));
    }
}
