package unnamed;

import rx.functions.Action1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * rebuild of the crop view's picture of EditPhotoFragment failed: the error is logged and the editor is no longer busy.
 */
public class ReloadCropErrorAction implements Action1<Throwable> {

    private final EditPhotoFragment fragment;

    public ReloadCropErrorAction(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "rebuild of the crop view's picture error: " + error.getMessage());
        EditPhotoFragment.finishBusy(fragment);
    }
}
