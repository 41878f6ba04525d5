package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * The original photo is loaded for EditPhotoFragmentV3's crop mode: the zoom is its width / height, the crop frame starts at the photo's ratio outside box mode, and the crop view is rendered from it.
 */
public class RotateHolderLoadCallback implements JniBitmapHolder.OnLoadBitmapListener {

    private final EditPhotoFragmentV3 fragment;

    public RotateHolderLoadCallback(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJniBitmapSaved() {
        EditPhotoFragmentV3.setZoomScale(fragment, EditPhotoFragmentV3.getRotateHolder(fragment).getBitmapRatio());
        EditPhotoFragmentV3.setRotateMode(fragment, false);
        EditPhotoFragmentV3.setCropRatio(fragment, EditPhotoFragmentV3.getCurrentOperation(fragment).aspectRatio);
        EditPhotoFragmentV3.renderCroppedImage(fragment);
    }

    @Override
    public void onFailure(Exception e) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "load original for crop error: " + e.getMessage());
        EditPhotoFragmentV3.finishEditMode(fragment);
    }
}
