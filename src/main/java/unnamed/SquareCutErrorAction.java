package unnamed;

import rx.functions.Action1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * switch from a square frame to 4:3 of EditPhotoFragment failed: the error is logged and the editor is no longer busy.
 */
public class SquareCutErrorAction implements Action1<Throwable> {

    private final EditPhotoFragment fragment;

    public SquareCutErrorAction(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "switch from a square frame to 4:3 error: " + error.getMessage());
        EditPhotoFragment.finishBusy(fragment);
    }
}
