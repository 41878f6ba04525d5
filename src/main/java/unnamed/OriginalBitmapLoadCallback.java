/*
 * Receives the result of loading the original bitmap. On success it puts the bitmap into the GPU
 * image view, reveals it and restores the filter panel, tags and stickers in that order; both the
 * success and the failure path end the fragment's busy state.
 */
package unnamed;

import android.view.View;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * The working photo of EditPhotoFragment is loaded: it is shown with the state's filter, tags and
 * stickers, and the page is usable again.
 */
public class OriginalBitmapLoadCallback implements JniBitmapHolder.OnLoadBitmapListener {

    private final EditPhotoFragment fragment;

    public OriginalBitmapLoadCallback(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJniBitmapSaved() {
        // Any exception while showing is logged and skips the remaining restore steps, but
        // finishBusy below still runs, so the page is not left busy.
        try {
            fragment.gpuImageView.setImage(EditPhotoFragment.getOriginalBitmap(fragment).getBitmap());
            fragment.gpuImageView.setVisibility(View.VISIBLE);
            EditPhotoFragment.restoreFilterPanelState(fragment);
            fragment.restoreTagViews();
            fragment.restoreStickerViews();
        } catch (Exception e) {
            ErrorReporter.log(EditPhotoFragment.getLogTag(), "show photo error: " + e.getMessage());
        }
        EditPhotoFragment.finishBusy(fragment);
    }

    @Override
    public void onFailure(Exception e) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "load photo error: " + e.getMessage());
        EditPhotoFragment.finishBusy(fragment);
    }
}
