package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * Error end of EditPhotoFragmentV3's quarter turn in box mode: logged, and the screen is usable again.
 */
public class RotateCropErrorAction implements Action1<Throwable> {

    private final EditPhotoFragmentV3 fragment;

    public RotateCropErrorAction(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "RotateCrop error: " + error.getMessage());
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
