package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import rx.functions.Action1;

/**
 * End of EditPhotoFragmentV3's quarter turn outside box mode: the zoom follows the turned photo's width / height and the crop view is rendered again from it.
 */
public class RotateDoneAction implements Action1<Object> {

    private final EditPhotoFragmentV3 fragment;

    public RotateDoneAction(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object ignored) {
        EditPhotoFragmentV3.setZoomScale(fragment, EditPhotoFragmentV3.getRotateHolder(fragment).getBitmapRatio());
        EditPhotoFragmentV3.renderCroppedImage(fragment);
    }
}
