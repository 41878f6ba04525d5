package unnamed;

import rx.functions.Action1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * rotating the boxed photo of EditPhotoFragment failed: the error is logged and the editor is no longer busy.
 */
public class RotateBoxedErrorAction implements Action1<Throwable> {

    private final EditPhotoFragment fragment;

    public RotateBoxedErrorAction(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "rotating the boxed photo error: " + error.getMessage());
        EditPhotoFragment.finishBusy(fragment);
    }
}
