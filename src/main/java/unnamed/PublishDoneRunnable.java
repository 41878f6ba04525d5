package unnamed;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.utils.MediaPermissionUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * After the post went out, its edited photos (with their tags) are saved to the album, when the
 * app may write there and the "save_picture_to_gallery" setting (on by default) allows it.
 */
public final class PublishDoneRunnable implements Runnable {

    private final NicePhotoEditorActivity activity;

    public PublishDoneRunnable(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.albumState == null || !MediaPermissionUtils.hasWriteStoragePermission(activity)
                || !LocalDataPrvdr.getBoolean("save_picture_to_gallery", true)) {
            return;
        }
        for (ImageOperationState state : activity.albumState.getOperations()) {
            if (state.getEditedImageUriWithTag() != null) {
                NicePhotoEditorActivity.saveImage(activity, state.getEditedImageUriWithTag());
            }
        }
    }
}
