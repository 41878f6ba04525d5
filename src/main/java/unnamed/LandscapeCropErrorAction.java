package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * Error end of EditPhotoFragmentV3's pipeline that turns the square crop frame into 4:3: logged, and the screen is usable again.
 */
public class LandscapeCropErrorAction implements Action1<Throwable> {

    private final EditPhotoFragmentV3 fragment;

    public LandscapeCropErrorAction(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "Landscape error: " + error.getMessage());
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
