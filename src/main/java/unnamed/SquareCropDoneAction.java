package unnamed;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import rx.functions.Action1;

/**
 * End of EditPhotoFragmentV3's switch from a 3:4 or 4:3 crop frame to a square: the crop view gets the canvas height, a sixth of the screen width down (scaled by imageScale), and the bitmap.
 */
public class SquareCropDoneAction implements Action1<Bitmap> {

    private final EditPhotoFragmentV3 fragment;
    private final RelativeLayout.LayoutParams layoutParams;

    public SquareCropDoneAction(EditPhotoFragmentV3 fragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void call(Bitmap bitmap) {
        layoutParams.setMargins(0, (int) ((int) (EditPhotoFragmentV3.screenWidth / 6.0) * fragment.imageScale), 0, 0);
        layoutParams.height = EditPhotoFragmentV3.canvasSize;
        fragment.cropView.setLayoutParams(layoutParams);
        fragment.cropView.requestLayout();
        fragment.cropView.setViewportHeightRatio(1.0F);
        EditPhotoFragmentV3.setCropRatio(fragment, ImageOperationState.AspectRatio.SQUARE);
        fragment.cropView.setImageBitmap(bitmap);
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
