package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * Error end of EditPhotoFragmentV3's pipeline that re-renders the crop view from the rotated photo: logged, and the screen is usable again.
 */
public class CropRenderErrorAction implements Action1<Throwable> {

    private final EditPhotoFragmentV3 fragment;

    public CropRenderErrorAction(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "CropRender error: " + error.getMessage());
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
