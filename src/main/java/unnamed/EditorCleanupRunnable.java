package unnamed;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import java.io.File;

/**
 * The photo editor is left: its temporary process files (the cache folder
 * ImageOperationState.PROCESS_TEMP_DIR) are deleted off the main thread, best effort.
 */
public final class EditorCleanupRunnable implements Runnable {

    private final NicePhotoEditorActivity activity;

    public EditorCleanupRunnable(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Worker.postWorker(() -> {
            try {
                File tempDir = StorageUtils.getCacheDir(activity, ImageOperationState.PROCESS_TEMP_DIR);
                if (tempDir != null && tempDir.exists()) {
                    FileUtils.deleteFile(tempDir);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
