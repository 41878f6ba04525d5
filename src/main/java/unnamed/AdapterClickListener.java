package unnamed;

import android.view.View;

import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;

/**
 * A tap on a message row of the group chat closes the open panel and the keyboard.
 */
public final class AdapterClickListener implements View.OnClickListener {

    private final NiceGroupChatActivity activity;

    public AdapterClickListener(NiceGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
    }
}
