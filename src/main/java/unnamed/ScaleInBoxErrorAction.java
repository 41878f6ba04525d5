package unnamed;

import rx.functions.Action1;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * scaling of the photo into the square box of EditPhotoFragment failed: the error is logged and the editor is no longer busy.
 */
public class ScaleInBoxErrorAction implements Action1<Throwable> {

    private final EditPhotoFragment fragment;

    public ScaleInBoxErrorAction(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "scaling of the photo into the square box error: " + error.getMessage());
        EditPhotoFragment.finishBusy(fragment);
    }
}
