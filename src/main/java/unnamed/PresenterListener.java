package unnamed;

import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;
import com.quaronia.utils.DebugUtils;

import java.util.List;

/**
 * The group chat screen's side of its presenter: messages into the list, the end of a history load (the goods card
 * of the first load, the pull-down refresh stops), the fetched group into the header and menu.
 */
public final class PresenterListener implements ChatPresenter.Listener {

    private final NiceGroupChatActivity activity;

    public PresenterListener(NiceGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessagesChanged(List<ChatMsgData.Msg> messages) {
        if (activity.chatAdapter != null) {
            activity.chatAdapter.update(messages);
        }
    }

    @Override
    public void onHistoryLoaded() {
        NiceGroupChatActivity.loadGoodsInfo(activity);
        NiceGroupChatActivity.markHistoryLoaded(activity, true);
        if (NiceGroupChatActivity.getSwipeRefreshLayout(activity) != null) {
            NiceGroupChatActivity.getSwipeRefreshLayout(activity).setRefreshing(false);
        }
    }

    @Override
    public void onGroupLoaded(ChatGroup group) {
        if (activity.isFinishing()) {
            return;
        }
        NiceGroupChatActivity.setGroup(activity, group);
        NiceGroupChatActivity.showGroup(activity, group);
    }

    /** The screen keeps the name it was opened with. */
    @Override
    public void onGroupLoadFailed(Throwable error) {
        DebugUtils.log(error);
    }
}
