package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quaronia.main.activities.PhotoEditorActivity;

/**
 * When the clip step is skipped, the loaded source picture becomes the ORIGINAL bitmap in both
 * caches of the editor, and the edit step is told that its bitmap is ready.
 */
public class SkipClipBitmapCallback extends SimpleImageLoadingListener {
    private final PhotoEditorActivity activity;

    public SkipClipBitmapCallback(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        try {
            activity.storeHeapBitmap(PhotoEditorActivity.PhotoBitmapStage.ORIGINAL, loadedImage);
            activity.storeNativeBitmap(PhotoEditorActivity.PhotoBitmapStage.ORIGINAL, loadedImage, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PhotoEditorActivity.notifyBitmapReady(activity);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ErrorReporter.report(new Exception("error_loading_image " + imageUri));
    }
}
