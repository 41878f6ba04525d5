/*
 * Connects the JNI bitmap load to EditPhotoFragmentV3. When the load finishes, the preview
 * holder's bitmap is drawn and the filter panel, tags and stickers are restored. When it fails,
 * the error is only logged.
 */
package unnamed;

import android.view.View;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * The working photo of EditPhotoFragmentV3 is loaded: it is shown with the state's filter, tags and stickers, and the screen is usable again.
 */
public class PreviewLoadCallback implements JniBitmapHolder.OnLoadBitmapListener {

    private final EditPhotoFragmentV3 fragment;

    public PreviewLoadCallback(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJniBitmapSaved() {
        // If any display step throws, the remaining steps are skipped and the message is logged
        // under the fragment's tag.
        try {
            fragment.imageView.setImage(EditPhotoFragmentV3.getPreviewHolder(fragment).getBitmap());
            fragment.imageView.setVisibility(View.VISIBLE);
            EditPhotoFragmentV3.refreshFilterPanel(fragment);
            fragment.restoreTags();
            fragment.restoreStickers();
        } catch (Exception e) {
            ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "show preview error: " + e.getMessage());
        }
        // This runs after success and after a caught error, so the loading state is cleared in
        // both cases.
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }

    @Override
    public void onFailure(Exception e) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "load preview error: " + e.getMessage());
        EditPhotoFragmentV3.hideLoadingState(fragment);
    }
}
