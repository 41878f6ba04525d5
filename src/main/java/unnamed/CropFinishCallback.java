package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * The end of applying a cut in the photo editor: once the cut is written over the working photo,
 * the editor leaves cut mode and shows the photo anew; when writing fails it leaves cut mode with
 * the photo as it was.
 */
public final class CropFinishCallback implements EditPhotoFragment.BitmapCallback {

    private final Runnable exitCutMode;
    private final Runnable reload;

    public CropFinishCallback(EditPhotoFragment owner) {
        this.exitCutMode = () -> {
            // The cut's frame becomes the photo's shape.
            ImageOperationState.AspectRatio ratio = EditPhotoFragment.getCurrentCropRatio(owner);
            if (ratio != null && EditPhotoFragment.getCurrentOperation(owner) != null) {
                EditPhotoFragment.getCurrentOperation(owner).aspectRatio = ratio;
            }
            owner.cropView.setVisibility(View.INVISIBLE);
            owner.canvasContainer.setVisibility(View.VISIBLE);
            EditPhotoFragment.closeEditPanel(owner);
        };
        this.reload = owner::updateCurrentOperation;
    }

    public CropFinishCallback(EditPhotoFragmentV2 owner) {
        this.exitCutMode = () -> EditPhotoFragmentV2.exitCutMode(owner);
        this.reload = owner::loadCurrentImage;
    }

    public CropFinishCallback(EditPhotoFragmentV3 owner) {
        this.exitCutMode = () -> EditPhotoFragmentV3.finishEditMode(owner);
        this.reload = owner::loadCurrentImage;
    }

    @Override
    public void onSuccess() {
        exitCutMode.run();
        reload.run();
    }

    @Override
    public void onError(Throwable e) {
        ErrorReporter.log("EditPhotoFragment", "cut error: " + (e == null ? null : e.getMessage()));
        exitCutMode.run();
    }
}
