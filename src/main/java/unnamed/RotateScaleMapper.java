package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import rx.Observable;
import rx.functions.Func1;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * The rotated copy of EditPhotoFragment's boxed photo becomes the working crop holder, with its ratio, boxed into a white square again; gives its bitmap.
 */
public class RotateScaleMapper implements Func1<JniBitmapHolder, Observable<Bitmap>> {

    private final EditPhotoFragment fragment;

    public RotateScaleMapper(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Bitmap> call(final JniBitmapHolder holder) {
        EditPhotoFragment.setFilterBitmap(fragment, holder);
        EditPhotoFragment.setViewportRatio(fragment, holder.getBitmapRatio());
        return Observable.from(holder.edit().addMask(EditPhotoFragment.canvasWidth, Color.WHITE))
                .flatMap(done -> Observable.from(holder.edit().getBitmap()));
    }
}
