package unnamed;

import android.net.Uri;

import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * EditPhotoFragmentV2 opened while its photos were still being prepared: once all are in, it sets
 * up its panels for them (once).
 */
public final class EditorSaveCallback implements EditManager.EditListener {

    private final EditPhotoFragmentV2 fragment;

    public EditorSaveCallback(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageAdded(Uri imageUri) {
    }

    @Override
    public void onAllLoaded() {
        EditManager.getInstance().removeListener(this);
        MainThreadPoster.runOnUiThread(fragment::onSessionReady);
    }

    @Override
    public void onImageError(Uri imageUri, Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV2.getLogTag(), "prepare image error: " + (error == null ? null : error.getMessage()));
    }
}
