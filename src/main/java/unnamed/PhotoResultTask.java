package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.chat.activity.PaperPlaneDetailActivity;

/**
 * The photo picked in the gallery for answering a paper plane: it opens in the chat photo camera
 * (its preview), from which it is sent.
 */
public final class PhotoResultTask implements Runnable {

    private final PaperPlaneDetailActivity activity;
    private final Intent data;

    public PhotoResultTask(PaperPlaneDetailActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        PaperPlaneDetailActivity.setPhotoUri(activity, uri);
        final Uri picked = uri;
        activity.runOnUiThread(() -> PaperPlaneDetailActivity.launchPhotoCameraDialog(activity, picked));
    }
}
