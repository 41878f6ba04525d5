package unnamed;

import rx.functions.Action1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * switch from a 3:4 or 4:3 frame to a square of EditPhotoFragment failed: the error is logged and the editor is no longer busy.
 */
public class RatioCutErrorAction implements Action1<Throwable> {

    private final EditPhotoFragment fragment;

    public RatioCutErrorAction(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "switch from a 3:4 or 4:3 frame to a square error: " + error.getMessage());
        EditPhotoFragment.finishBusy(fragment);
    }
}
