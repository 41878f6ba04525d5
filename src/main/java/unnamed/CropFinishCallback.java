package unnamed;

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
