package unnamed;

import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.utils.Worker;

import rx.functions.Action1;

/**
 * The fetched group (chat/groupinfo) goes to the chat screen on the main thread; a group without an id gets the
 * one it was fetched with.
 */
public final class GroupFetchSuccessAction implements Action1<ChatGroup> {

    private final ChatPresenter presenter;

    private final long cid;

    public GroupFetchSuccessAction(ChatPresenter presenter, long cid) {
        this.presenter = presenter;
        this.cid = cid;
    }

    @Override
    public void call(ChatGroup group) {
        if (group == null) {
            return;
        }
        if (group.id <= 0) {
            group.id = cid;
        }
        Worker.postMain(() -> presenter.onGroupLoaded(group));
    }
}
