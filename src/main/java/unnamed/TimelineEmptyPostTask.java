package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.live.discover.UserLiveTimeline;
import com.quaronia.main.live.view.data.LivePubListTaskListener;

/**
 * Tells the task listener's listener on the main thread that a page of a user's lives failed (the
 * reply's code was not 0).
 */
public final class TimelineEmptyPostTask implements Runnable {
    private final LivePubListTaskListener listener;

    public TimelineEmptyPostTask(LivePubListTaskListener listener, TypedResponsePojo<UserLiveTimeline> result) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.onLoadLivePubList != null) {
            listener.onLoadLivePubList.onLivePubListError();
        }
    }
}
