/*
 * Takes the rebuilt crop bitmap, picks a height-to-width ratio from the fragment's crop ratio,
 * sizes the crop view to the canvas width at that ratio, then shows the crop view in place of the
 * canvas and ends the busy state.
 */
package unnamed;

import rx.functions.Action1;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * End of the rebuild of EditPhotoFragment's crop view: the frame follows the crop ratio (square when none), the crop view shows the picture over the canvas.
 */
public class ReloadCropSuccessAction implements Action1<Bitmap> {

    private final EditPhotoFragment fragment;

    public ReloadCropSuccessAction(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Bitmap bitmap) {
        ImageOperationState.AspectRatio ratio = EditPhotoFragment.getCurrentCropRatio(fragment);
        // A missing ratio is stored back as square, so later reads get the same choice.
        if (ratio == null) {
            ratio = ImageOperationState.AspectRatio.SQUARE;
            EditPhotoFragment.setCurrentCropRatio(fragment, ratio);
        }
        // Height over width: landscape 4:3 gives 0.75, portrait 3:4 gives about 1.333, any other
        // ratio gives 1.
        float viewport = ratio == ImageOperationState.AspectRatio.LANDSCAPE43 ? 0.75F
                : ratio == ImageOperationState.AspectRatio.PORTRAIT34 ? 1.3333334F : 1.0F;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.cropView.getLayoutParams();
        params.setMargins(0, EditPhotoFragment.getCurrentMargin(fragment), 0, 0);
        params.width = EditPhotoFragment.canvasWidth;
        // Example: a canvas 1000 wide in portrait gives 1333.33, which the cast cuts to 1333.
        params.height = (int) (EditPhotoFragment.canvasWidth * viewport);
        fragment.cropView.setLayoutParams(params);
        fragment.cropView.setViewportHeightRatio(viewport);
        fragment.cropView.setImageBitmap(bitmap);
        fragment.cropView.setVisibility(View.VISIBLE);
        fragment.canvasContainer.setVisibility(View.INVISIBLE);
        EditPhotoFragment.finishBusy(fragment);
    }
}
