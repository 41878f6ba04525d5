/*
 * Opens the info screen of the group shown in this chat when the header's right button is tapped.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.ChatGroupInfoActivity_;
import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;

/**
 * The group chat header's right button opens the group's page (members, announcement, quit).
 */
public final class HeaderButtonClickListener implements View.OnClickListener {

    private final NiceGroupChatActivity activity;

    public HeaderButtonClickListener(NiceGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Open panels are hidden first, so none is left showing when the user comes back.
        activity.hideAllPanels();
        // The info screen learns which group to load only from the chat id passed through its
        // intent builder.
        ChatGroupInfoActivity_.createIntent(activity)
                .setChatId(NiceGroupChatActivity.getGroupId(activity))
                .start();
    }
}
