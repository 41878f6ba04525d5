package unnamed;

import android.content.Intent;

import com.quaronia.main.chat.groupchat.AbsChatActivity;

/**
 * A photo picked in the album (request 2) goes on as the screen's selected photo: the picked image's uri is the
 * result intent's data, as the one-to-one chat reads it.
 */
public final class AlbumResultTask implements Runnable {

    private final AbsChatActivity activity;

    private final Intent intent;

    public AlbumResultTask(AbsChatActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.onPhotoSelected(intent != null ? intent.getData() : null);
    }
}
