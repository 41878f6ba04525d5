package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * Error end of EditPhotoFragmentV3's pipeline that turns a 3:4 or 4:3 crop frame into a square: logged, and the screen is usable again.
 */
public class SquareCropErrorAction implements Action1<Throwable> {

    private final EditPhotoFragmentV3 fragment;

    public SquareCropErrorAction(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "Square error: " + error.getMessage());
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
