package unnamed;

import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;
import com.quaronia.main.chat.view.chatmenu.ChatMenuItem;

/**
 * Second item of the group chat's "+" menu: take a photo with the camera.
 */
public final class SecondMenuClickListener implements ChatMenuItem.ChatMenuItemClickListener {

    private final NiceGroupChatActivity activity;

    public SecondMenuClickListener(NiceGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.hideMenuPanel();
        activity.openCamera();
    }
}
