/*
 * On each pull-to-refresh, reads the activity's presenter and current group id at that moment and
 * asks the presenter to load that group's history.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;

/**
 * Pulling the group chat down loads older messages.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final NiceGroupChatActivity activity;

    public SwipeRefreshListener(NiceGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        NiceGroupChatActivity.getPresenter(activity).loadHistory(NiceGroupChatActivity.getGroupId(activity));
    }
}
