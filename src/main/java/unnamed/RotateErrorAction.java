package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

import rx.functions.Action1;

/**
 * Rotating the photo in the editor's cut mode failed: the error is logged and the editor is no
 * longer busy.
 */
public final class RotateErrorAction implements Action1<Throwable> {

    private final Runnable endBusy;

    public RotateErrorAction(EditPhotoFragment owner) {
        this.endBusy = () -> EditPhotoFragment.finishBusy(owner);
    }

    public RotateErrorAction(EditPhotoFragmentV3 owner) {
        this.endBusy = () -> EditPhotoFragmentV3.hideLoadingState(owner);
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log("EditPhotoFragment", "rotate error: " + (error == null ? null : error.getMessage()));
        endBusy.run();
    }
}
