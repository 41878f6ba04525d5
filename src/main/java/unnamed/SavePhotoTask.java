/*
 * Keeps an activity and the camera output Uri taken from it when the task is built. When run, it
 * inserts that file into the gallery under "IMG_" followed by the given time.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.quaronia.main.editor.activity.PhotoSelectActivity;

import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.chat.activity.PaperPlaneDetailActivity;

/**
 * Adds the photo just taken with the system camera to the gallery, named after its time stamp.
 */
public final class SavePhotoTask implements Runnable {

    /**
     * Used only for its ContentResolver when the task runs.
     */
    private final Activity activity;

    private final Uri uri;

    private final String time;

    public SavePhotoTask(PaperPlaneActivity activity, String time) {
        this.activity = activity;
        // The Uri is read now, at construction, so a Uri the activity sets later is not seen by
        // this task.
        this.uri = PaperPlaneActivity.getPhotoUri(activity);
        this.time = time;
    }

    public SavePhotoTask(PaperPlaneDetailActivity activity, String time) {
        this.activity = activity;
        this.uri = PaperPlaneDetailActivity.getPhotoUri(activity);
        this.time = time;
    }

    @Override
    public void run() {
        // A null Uri or one without a path skips the insert without any message; time "1700" gives
        // the title IMG_1700.
        if (uri != null && uri.getPath() != null) {
            PhotoUris.insertImage(activity.getContentResolver(), uri.getPath(), "IMG_" + time, null);
        }
    }

    /** The photo picker's system camera shot. */
    public SavePhotoTask(PhotoSelectActivity activity, String time) {
        this.activity = activity;
        this.uri = PhotoSelectActivity.getOutputUri(activity);
        this.time = time;
    }
}
