package unnamed;

import android.net.Uri;

import com.quaronia.main.chat.groupchat.AbsChatActivity;

/**
 * Adds the photo just taken with the system camera to the gallery, named after its time stamp.
 */
public final class SaveImageTask implements Runnable {

    private final AbsChatActivity activity;

    private final String timeStamp;

    public SaveImageTask(AbsChatActivity activity, String timeStamp) {
        this.activity = activity;
        this.timeStamp = timeStamp;
    }

    @Override
    public void run() {
        Uri uri = AbsChatActivity.getCameraUri(activity);
        if (uri != null && uri.getPath() != null) {
            PhotoUris.insertImage(activity.getContentResolver(), uri.getPath(), "IMG_" + timeStamp, null);
        }
    }
}
