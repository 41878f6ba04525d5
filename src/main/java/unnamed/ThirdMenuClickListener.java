package unnamed;

import com.quaronia.main.chat.activity.ChatGroupInfoActivity_;
import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;
import com.quaronia.main.chat.view.chatmenu.ChatMenuItem;

/**
 * Third item of the group chat's "+" menu (the announcement for the creator, the creator otherwise): opens the
 * group's page, which shows the announcement and the creator.
 */
public final class ThirdMenuClickListener implements ChatMenuItem.ChatMenuItemClickListener {

    private final NiceGroupChatActivity activity;

    public ThirdMenuClickListener(NiceGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.hideMenuPanel();
        ChatGroupInfoActivity_.createIntent(activity)
                .setChatId(NiceGroupChatActivity.getGroupId(activity))
                .start();
    }
}
