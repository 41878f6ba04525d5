/*
 * Last step of EditPhotoFragmentV3's pipeline that switches the crop frame from square to 4:3. It
 * receives the crop holder's bitmap and resizes the crop view to the landscape height, centred
 * vertically in the square canvas. It then sets the viewport ratio and crop ratio, hands the
 * bitmap to the view and clears the loading state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import rx.functions.Action1;

/**
 * End of EditPhotoFragmentV3's switch from the square crop frame to 4:3: the crop view gets the landscape height, centred in the square, and the bitmap.
 */
public class LandscapeCropDoneAction implements Action1<Bitmap> {

    private final EditPhotoFragmentV3 fragment;
    private final RelativeLayout.LayoutParams layoutParams;

    public LandscapeCropDoneAction(EditPhotoFragmentV3 fragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void call(Bitmap bitmap) {
        // Half the spare height goes above the view. Example: canvasSize 1080 and landscapeHeight
        // 810 give a top margin of 135.
        int top = (EditPhotoFragmentV3.canvasSize - EditPhotoFragmentV3.landscapeHeight) / 2;
        layoutParams.setMargins(0, top, 0, 0);
        layoutParams.height = EditPhotoFragmentV3.landscapeHeight;
        fragment.cropView.setLayoutParams(layoutParams);
        fragment.cropView.requestLayout();
        // 0.75 is height over width for a 4:3 frame, matching LANDSCAPE43.
        fragment.cropView.setViewportHeightRatio(0.75F);
        EditPhotoFragmentV3.setCropRatio(fragment, ImageOperationState.AspectRatio.LANDSCAPE43);
        // The bitmap is set after the view has its landscape size and ratio.
        fragment.cropView.setImageBitmap(bitmap);
        // Loading is cleared last, once the crop view is fully set up.
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
