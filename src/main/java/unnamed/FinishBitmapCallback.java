/*
 * Refreshes EditPhotoFragmentV3's thumbnail strip after a render succeeds, and only logs a failed
 * render.
 */
package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * EditPhotoFragmentV3 rendered a photo it leaves (another thumbnail, cancel): the thumbnails show the saved result.
 */
public class FinishBitmapCallback implements EditPhotoFragment.BitmapCallback {

    private final EditPhotoFragmentV3 fragment;

    public FinishBitmapCallback(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The refresh is posted to the UI thread, so it works whichever thread reports success. A
        // null adapter skips the refresh.
        MainThreadPoster.runOnUiThread(() -> {
            if (EditPhotoFragmentV3.getThumbAdapter(fragment) != null) {
                EditPhotoFragmentV3.getThumbAdapter(fragment).notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // On failure the thumbnails are left as they are.
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "render error: " + e.getMessage());
    }
}
