package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.live.discover.UserLiveTimeline;
import com.quaronia.main.live.view.data.LivePubListTaskListener;

import java.util.List;

/**
 * Hands a page of a user's lives and replays to the task listener's listener on the main thread,
 * with the server's key of the next page.
 */
public final class TimelineItemsPostTask implements Runnable {
    private final LivePubListTaskListener listener;
    private final List items;
    private final TypedResponsePojo<UserLiveTimeline> result;

    public TimelineItemsPostTask(LivePubListTaskListener listener, List items,
                                 TypedResponsePojo<UserLiveTimeline> result) {
        this.listener = listener;
        this.items = items;
        this.result = result;
    }

    @Override
    public void run() {
        if (listener.onLoadLivePubList != null) {
            listener.onLoadLivePubList.onLivePubList(items, result.data.next);
        }
    }
}
