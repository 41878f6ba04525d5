package unnamed;

import android.graphics.Color;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.Observable;
import rx.functions.Func1;

/**
 * Second step of EditPhotoFragmentV3's pipeline that boxes the whole photo into the square frame: the copy becomes the crop holder, boxed in white.
 */
public class ScaleSecondStep implements Func1<JniBitmapHolder, Observable<JniBitmapHolder>> {

    private final EditPhotoFragmentV3 fragment;

    public ScaleSecondStep(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<JniBitmapHolder> call(final JniBitmapHolder holder) {
        EditPhotoFragmentV3.setCropHolder(fragment, holder);
        // The whole photo is boxed into a white square as wide as the canvas.
        return Observable.from(holder.edit().addMask(EditPhotoFragmentV3.canvasSize, Color.WHITE))
                .map(done -> holder);
    }
}
