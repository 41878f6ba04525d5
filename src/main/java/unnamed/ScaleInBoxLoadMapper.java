package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import rx.Observable;
import rx.functions.Func1;
import android.graphics.Color;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Second step of EditPhotoFragment's scaling of the photo into the square box: the copy becomes the working crop holder and is boxed into a white square.
 */
public class ScaleInBoxLoadMapper implements Func1<JniBitmapHolder, Observable<JniBitmapHolder>> {

    private final EditPhotoFragment fragment;

    public ScaleInBoxLoadMapper(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<JniBitmapHolder> call(final JniBitmapHolder holder) {
        EditPhotoFragment.setFilterBitmap(fragment, holder);
        // The whole photo is boxed into a white square as wide as the canvas.
        return Observable.from(holder.edit().addMask(EditPhotoFragment.canvasWidth, Color.WHITE))
                .map(done -> holder);
    }
}
