/*
 * Final subscriber of the square-to-4:3 pipeline: it resizes and moves the crop view, records the
 * new ratio, shows the bitmap and clears the editor's busy state.
 */
package unnamed;

import rx.functions.Action1;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * End of EditPhotoFragment's switch of the square crop frame to 4:3: the crop view gets the landscape height, centred in the canvas, and the bitmap.
 */
public class SquareCutSuccessAction implements Action1<Bitmap> {

    private final EditPhotoFragment fragment;
    private final RelativeLayout.LayoutParams layoutParams;

    public SquareCutSuccessAction(EditPhotoFragment fragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void call(Bitmap bitmap) {
        // Centres the 4:3 strip in the square canvas: a canvasWidth of 1080 with a landscapeHeight
        // of 810 gives a top margin of (1080 - 810) / 2 = 135.
        int top = (EditPhotoFragment.canvasWidth - EditPhotoFragment.landscapeHeight) / 2;
        layoutParams.setMargins(0, top, 0, 0);
        layoutParams.height = EditPhotoFragment.landscapeHeight;
        fragment.cropView.setLayoutParams(layoutParams);
        fragment.cropView.requestLayout();
        // 0.75 is the 4:3 frame's height-to-width ratio, matching the landscapeHeight set above.
        fragment.cropView.setViewportHeightRatio(0.75F);
        EditPhotoFragment.setCurrentCropRatio(fragment, ImageOperationState.AspectRatio.LANDSCAPE43);
        fragment.cropView.setImageBitmap(bitmap);
        EditPhotoFragment.finishBusy(fragment);
    }
}
