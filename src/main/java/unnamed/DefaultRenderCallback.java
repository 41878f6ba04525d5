/*
 * Refreshes EditPhotoFragment's thumbnail list after a render succeeds, and logs the message of a
 * failed render.
 */
package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * EditPhotoFragment rendered a photo it leaves (another thumbnail, cancel): the thumbnails show
 * the saved result.
 */
public class DefaultRenderCallback implements EditPhotoFragment.BitmapCallback {

    private final EditPhotoFragment fragment;

    public DefaultRenderCallback(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The refresh runs on the UI thread, where adapter changes have to happen, and is skipped
        // when the fragment has no thumbnail adapter.
        MainThreadPoster.runOnUiThread(() -> {
            if (EditPhotoFragment.getThumbAdapter(fragment) != null) {
                EditPhotoFragment.getThumbAdapter(fragment).notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        ErrorReporter.log(EditPhotoFragment.getLogTag(), "render error: " + e.getMessage());
    }
}
