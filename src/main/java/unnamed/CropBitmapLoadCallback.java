package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * The original photo of EditPhotoFragment's cut mode is loaded into the crop bitmap: its ratio and the photo's frame are taken, and the crop view's picture is built.
 */
public class CropBitmapLoadCallback implements JniBitmapHolder.OnLoadBitmapListener {

    private final EditPhotoFragment fragment;

    public CropBitmapLoadCallback(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJniBitmapSaved() {
        EditPhotoFragment.setViewportRatio(fragment, EditPhotoFragment.getCropBitmap(fragment).getBitmapRatio());
        EditPhotoFragment.setPendingCrop(fragment, false);
        EditPhotoFragment.setCurrentCropRatio(fragment, EditPhotoFragment.getCurrentOperation(fragment).aspectRatio);
        EditPhotoFragment.enableCrop(fragment, true);
        EditPhotoFragment.reloadCropBitmap(fragment);
    }

    @Override
    public void onFailure(Exception e) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "load original for crop error: " + e.getMessage());
        EditPhotoFragment.closeEditPanel(fragment);
    }
}
