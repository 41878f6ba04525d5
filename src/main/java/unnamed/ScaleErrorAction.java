package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * Error end of EditPhotoFragmentV3's pipeline that boxes the whole photo into the square frame: logged, and the screen is usable again.
 */
public class ScaleErrorAction implements Action1<Throwable> {

    private final EditPhotoFragmentV3 fragment;

    public ScaleErrorAction(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "Scale error: " + error.getMessage());
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
