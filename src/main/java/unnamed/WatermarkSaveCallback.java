/*
 * When the holder reports the bitmap saved, the watermark work runs on a worker thread. A null
 * bitmap, or a null result from createWatermarkedImage, posts the error toast back to the main
 * thread and logs the file name. A load failure instead shows the toast and reports the exception
 * directly on the thread that calls onFailure.
 */
package unnamed;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.helpers.utils.WatermarkImageUtils;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.utils.Worker;

/**
 * A posted photo, loaded, goes to the album with the app's watermark and the user's ID
 * (WatermarkImageUtils); a failure shows the editor's error toast.
 */
public final class WatermarkSaveCallback implements JniBitmapHolder.OnLoadBitmapListener {

    private final NicePhotoEditorActivity activity;
    private final String fileName;
    private final JniBitmapHolder holder;

    public WatermarkSaveCallback(NicePhotoEditorActivity activity, String fileName, JniBitmapHolder holder) {
        this.activity = activity;
        this.fileName = fileName;
        this.holder = holder;
    }

    @Override
    public void onJniBitmapSaved() {
        Worker.postWorker(() -> {
            if (holder.getBitmap() == null
                    || WatermarkImageUtils.createWatermarkedImage(activity, holder.getBitmap()) == null) {
                // The toast touches the UI, so it is posted to the main thread, while the log call
                // stays on the worker.
                Worker.postMain(() -> NicePhotoEditorActivity.toastError(activity));
                ErrorReporter.log("WatermarkSaveCallback", "not saved: " + fileName);
            }
        });
    }

    @Override
    public void onFailure(Exception e) {
        NicePhotoEditorActivity.toastError(activity);
        ErrorReporter.report(e);
    }
}
