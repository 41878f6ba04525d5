package unnamed;

import android.net.Uri;

import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * EditPhotoFragment opened while its photos were still being prepared: once all are in, it starts
 * its edit page again (once).
 */
public class EditSessionListener implements EditManager.EditListener {

    private final EditPhotoFragment fragment;

    public EditSessionListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageAdded(Uri imageUri) {
    }

    @Override
    public void onAllLoaded() {
        EditManager.getInstance().removeListener(this);
        MainThreadPoster.runOnUiThread(() -> {
            if (fragment.isAdded()) {
                EditPhotoFragment.runEditPipeline(fragment);
            }
        });
    }

    @Override
    public void onImageError(Uri imageUri, Throwable error) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "prepare image error: " + error.getMessage());
    }
}
