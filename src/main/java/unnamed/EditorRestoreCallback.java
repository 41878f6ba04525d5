/*
 * Waits for EditManager to report that every image is loaded, then unregisters itself and has the
 * fragment refresh its operation on the UI thread; errors for single images are only logged.
 */
package unnamed;

import android.net.Uri;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * EditPhotoFragmentV3 opened while its photos were still being prepared: once all are in, it picks its photo again (once).
 */
public class EditorRestoreCallback implements EditManager.EditListener {

    private final EditPhotoFragmentV3 fragment;

    public EditorRestoreCallback(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageAdded(Uri imageUri) {
    }

    @Override
    public void onAllLoaded() {
        // Unregistering first means a later onAllLoaded cannot trigger a second refresh.
        EditManager.getInstance().removeListener(this);
        MainThreadPoster.runOnUiThread(() -> {
            // The fragment may be destroyed before the posted task runs, so it is checked on the
            // UI thread.
            if (!EditPhotoFragmentV3.isDestroyed(fragment)) {
                EditPhotoFragmentV3.refreshOperation(fragment);
            }
        });
    }

    @Override
    public void onImageError(Uri imageUri, Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "prepare image error: " + error.getMessage());
    }
}
