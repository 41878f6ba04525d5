package unnamed;

import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;
import com.quaronia.main.chat.view.chatmenu.ChatMenuItem;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;

/**
 * First item of the group chat's "+" menu: pick a photo in the album (request 2, as the one-to-one chat's album
 * item; the result comes back to AbsChatActivity.onActivityResult).
 */
public final class FirstMenuClickListener implements ChatMenuItem.ChatMenuItemClickListener {

    private final NiceGroupChatActivity activity;

    public FirstMenuClickListener(NiceGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.hideMenuPanel();
        try {
            activity.startActivityForResult(CommonMediaSelectActivity_.createIntentBuilder(activity)
                    .onlyImage(true).needCamera(true).get(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
