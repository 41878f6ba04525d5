package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * A photo picked from the gallery for a paper plane: shown on the paper plane camera screen,
 * where the user confirms sending it (as for a photo just taken).
 */
public final class GalleryResultTask implements Runnable {

    private final PaperPlaneActivity activity;

    private final Intent data;

    public GalleryResultTask(PaperPlaneActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            PaperPlaneActivity.launchCamera(activity, uri);
        }
    }
}
