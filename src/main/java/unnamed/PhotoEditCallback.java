package unnamed;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;

/**
 * The photo editor's edit page reports to its host: leaving the page (saved, discarded, or back
 * to the camera) returns the photos as they are now to the picker; with no photo left, an empty
 * list goes back.
 */
public final class PhotoEditCallback implements EditPhotoFragment.EditCallback {

    private final NicePhotoEditorActivity activity;

    public PhotoEditCallback(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    private void returnToPicker() {
        activity.finishWithResult(
                new ArrayList<ImageOperationState>(NicePhotoEditorActivity.getEditManager(activity).getOperationStates()),
                false, false);
    }

    @Override
    public void onEditSaved() {
        returnToPicker();
    }

    @Override
    public void onEditDiscarded() {
        returnToPicker();
    }

    @Override
    public void onEditChanged() {
        NicePhotoEditorActivity.getEditManager(activity).setSaved(false);
    }

    @Override
    public void onNoOperations() {
        activity.finishWithResult(new ArrayList<ImageOperationState>(), false, false);
    }
}
