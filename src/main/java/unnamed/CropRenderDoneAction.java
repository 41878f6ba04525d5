package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import rx.functions.Action1;

/**
 * End of EditPhotoFragmentV3's crop re-render: the crop view shows the bitmap in the frame of the current crop ratio.
 */
public class CropRenderDoneAction implements Action1<Bitmap> {

    private final EditPhotoFragmentV3 fragment;

    public CropRenderDoneAction(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Bitmap bitmap) {
        ImageOperationState.AspectRatio ratio = EditPhotoFragmentV3.getCropRatioState(fragment);
        if (ratio == null) {
            ratio = ImageOperationState.AspectRatio.SQUARE;
            EditPhotoFragmentV3.setCropRatio(fragment, ratio);
        }
        fragment.cropView.setViewportHeightRatio(viewportRatio(ratio));
        fragment.cropView.setImageBitmap(bitmap);
        fragment.cropView.setVisibility(View.VISIBLE);
        fragment.editContainer.setVisibility(View.INVISIBLE);
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }

    /** The crop view's frame follows the crop ratio: 1 for square, 0.75 for 4:3, 4/3 for 3:4. */
    static float viewportRatio(ImageOperationState.AspectRatio ratio) {
        if (ratio == ImageOperationState.AspectRatio.LANDSCAPE43) {
            return 0.75F;
        } else if (ratio == ImageOperationState.AspectRatio.PORTRAIT34) {
            return 1.3333334F;
        }
        return 1.0F;
    }
}
