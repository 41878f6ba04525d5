package unnamed;

import android.net.Uri;

import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * Adds the photo just taken with the system camera to the gallery, named after its time stamp.
 */
public final class SavePhotoTask implements Runnable {

    private final PaperPlaneActivity activity;

    private final String time;

    public SavePhotoTask(PaperPlaneActivity activity, String time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public void run() {
        Uri uri = PaperPlaneActivity.getPhotoUri(activity);
        if (uri != null && uri.getPath() != null) {
            PhotoUris.insertImage(activity.getContentResolver(), uri.getPath(), "IMG_" + time, null);
        }
    }
}
