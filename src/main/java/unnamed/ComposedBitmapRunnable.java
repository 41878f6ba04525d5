package unnamed;

import android.graphics.Bitmap;

import com.quaronia.main.activities.PhotoEditorActivity;

/**
 * After the edit step, tells the tag step (which reads the COMPOSED bitmap from the editor) that
 * the composed picture is there.
 */
public class ComposedBitmapRunnable implements Runnable {
    private final PhotoEditorActivity activity;
    private final Bitmap bitmap;

    public ComposedBitmapRunnable(PhotoEditorActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null && !bitmap.isRecycled()) {
            PhotoEditorActivity.notifyBitmapReady(activity);
        }
    }
}
