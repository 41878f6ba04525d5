package liveitem;

import app.discover.data.LiveDiscoverViewType;

import com.quaronia.main.live.data.Live;

/**
 * Item of the live discover list: a replay shown as a feed item (layout 1).
 */
public class LiveReplayFeedItem extends LiveFeedItem {

    public LiveReplayFeedItem(Live data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return LiveDiscoverViewType.TYPE_REPLAY.ordinal();
    }
}
