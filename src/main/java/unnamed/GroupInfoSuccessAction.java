package unnamed;

import com.quaronia.main.chat.activity.ChatGroupInfoActivity_;
import com.quaronia.main.chat.data.ChatGroup;

import rx.functions.Action1;

/**
 * Shows a fetched group on its info screen (on the UI thread).
 */
public final class GroupInfoSuccessAction implements Action1<ChatGroup> {

    private final ChatGroupInfoActivity_ activity;

    public GroupInfoSuccessAction(ChatGroupInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void call(ChatGroup group) {
        activity.runOnUiThread(() -> activity.showGroup(group));
    }
}
