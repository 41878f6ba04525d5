package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import rx.functions.Action1;

/**
 * End of EditPhotoFragmentV3's crop re-render: the crop view takes the photo's place (its top, the canvas
 * width and the height of the current crop ratio) and shows the bitmap in that frame.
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
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.cropView.getLayoutParams();
        params.setMargins(0, EditPhotoFragmentV3.getCurrentTopMargin(fragment), 0, 0);
        params.width = EditPhotoFragmentV3.canvasSize;
        params.height = (int) (EditPhotoFragmentV3.canvasSize * viewportRatio(ratio));
        fragment.cropView.setLayoutParams(params);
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
