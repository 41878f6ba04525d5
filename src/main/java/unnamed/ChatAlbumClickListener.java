package unnamed;

import android.view.View;

import com.quaronia.main.chat.groupchat.AbsChatActivity;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;

/**
 * The chat's album button: pick a photo in the album (request 2, as the one-to-one chat's album item; the result
 * comes back to AbsChatActivity.onActivityResult).
 */
public final class ChatAlbumClickListener implements View.OnClickListener {

    private final AbsChatActivity activity;

    public ChatAlbumClickListener(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivityForResult(CommonMediaSelectActivity_.createIntentBuilder(activity)
                    .onlyImage(true).needCamera(true).get(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
