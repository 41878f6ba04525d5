package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.live.discover.LiveDiscoverTimeline;
import com.quaronia.main.live.discover.LiveDiscoverDataPrvdr$2;

/**
 * Hands a page of the LiveDiscoverTimeline reply to the listener's callback on the main thread, with the key
 * it was asked for; a reply whose code is not 0 is an error.
 */
public final class TimelineCompleteRunnable implements Runnable {
    private final LiveDiscoverDataPrvdr$2 listener;
    private final TypedResponsePojo<LiveDiscoverTimeline> timeline;

    public TimelineCompleteRunnable(LiveDiscoverDataPrvdr$2 listener, TypedResponsePojo<LiveDiscoverTimeline> timeline) {
        this.listener = listener;
        this.timeline = timeline;
    }

    @Override
    public void run() {
        if (listener.val$onLoadLiveDiscover == null) {
            return;
        }
        if (timeline != null && timeline.code == 0 && timeline.data != null) {
            listener.val$onLoadLiveDiscover.onLoadLiveDiscover(timeline.data, listener.val$requestNextKey);
        } else {
            listener.val$onLoadLiveDiscover.onLoadLiveDiscoverError();
        }
    }
}
