package unnamed;

import rx.functions.Action1;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * End of EditPhotoFragment's switch from a 3:4 or 4:3 crop frame to a square: the crop view gets the canvas height, a sixth of the screen width down (scaled by scaleFactor), and the bitmap.
 */
public class RatioCutSuccessAction implements Action1<Bitmap> {

    private final EditPhotoFragment fragment;
    private final RelativeLayout.LayoutParams layoutParams;

    public RatioCutSuccessAction(EditPhotoFragment fragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void call(Bitmap bitmap) {
        // The square frame sits a sixth of the screen width down, scaled by scaleFactor.
        int top = (int) ((int) (EditPhotoFragment.screenWidth / 6.0) * fragment.scaleFactor);
        layoutParams.setMargins(0, top, 0, 0);
        layoutParams.height = EditPhotoFragment.canvasWidth;
        fragment.cropView.setLayoutParams(layoutParams);
        fragment.cropView.requestLayout();
        fragment.cropView.setViewportHeightRatio(1.0F);
        EditPhotoFragment.setCurrentCropRatio(fragment, ImageOperationState.AspectRatio.SQUARE);
        fragment.cropView.setImageBitmap(bitmap);
        EditPhotoFragment.finishBusy(fragment);
    }
}
