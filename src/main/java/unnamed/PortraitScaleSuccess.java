/*
 * Receives the crop chain's result and passes it to the fragment as a Bitmap, with the stored
 * layout params and the SQUARE ratio.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import rx.functions.Action1;

/**
 * The photo editor's (V2) wide photo goes from the 4:3 frame to the square one.
 */
public final class PortraitScaleSuccess implements Action1<Object> {

    private final EditPhotoFragmentV2 fragment;
    private final RelativeLayout.LayoutParams layoutParams;

    public PortraitScaleSuccess(EditPhotoFragmentV2 fragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void call(Object result) {
        // The value emitted upstream must be a Bitmap. Any other type throws a ClassCastException
        // here.
        fragment.onCropRatioScaled(layoutParams, (Bitmap) result, ImageOperationState.AspectRatio.SQUARE);
    }
}
