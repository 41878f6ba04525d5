/*
 * Saves a loaded bitmap to the album on a worker thread and reports failures on two paths. A
 * failed load comes to onFailure, and a failed save comes from the worker job.
 */
package unnamed;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.utils.Worker;

/**
 * A posted photo, loaded, goes to the album as it is (the watermark setting is off); a failure
 * shows the editor's error toast.
 */
public final class PlainSaveCallback implements JniBitmapHolder.OnLoadBitmapListener {

    private final NicePhotoEditorActivity activity;
    private final String fileName;
    private final JniBitmapHolder holder;

    public PlainSaveCallback(NicePhotoEditorActivity activity, String fileName, JniBitmapHolder holder) {
        this.activity = activity;
        this.fileName = fileName;
        this.holder = holder;
    }

    @Override
    public void onJniBitmapSaved() {
        // The album write runs off the calling thread, and only the error toast is posted back to
        // the main thread.
        Worker.postWorker(() -> {
            Bitmap bitmap = holder.getBitmap();
            // A null bitmap or a null result from save2Album counts as failure. The picture is
            // written as JPEG at quality 100.
            if (bitmap == null || ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, 100, false) == null) {
                Worker.postMain(() -> NicePhotoEditorActivity.toastError(activity));
                ErrorReporter.log("PlainSaveCallback", "not saved: " + fileName);
            }
            // The native bitmap is freed whether or not the save worked.
            holder.freeBitmap();
        });
    }

    @Override
    public void onFailure(Exception e) {
        NicePhotoEditorActivity.toastError(activity);
        ErrorReporter.report(e);
    }
}
