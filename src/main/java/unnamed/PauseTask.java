package unnamed;

import com.quaronia.main.chat.prvdr.ChatReadProvider;

/**
 * Leaving the group chat: what it showed counts as read, up to its newest message (chat/markread; the local chat
 * list follows once the server agrees).
 */
public final class PauseTask implements Runnable {

    private final ChatPresenter presenter;

    private final long cid;

    public PauseTask(ChatPresenter presenter, long cid) {
        this.presenter = presenter;
        this.cid = cid;
    }

    @Override
    public void run() {
        long mid = presenter != null ? presenter.getLatestMsgId() : 0;
        if (cid <= 0 || mid <= 0) {
            return;
        }
        ChatReadProvider.getInstance().markRead(cid, mid)
                .subscribe(result -> { }, Throwable::printStackTrace);
    }
}
