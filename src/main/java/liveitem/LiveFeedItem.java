package liveitem;

import app.discover.data.LiveDiscoverViewType;

import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.DiscoverItemData;

/**
 * Item of the live discover list: a live shown as a feed item (layout 1).
 */
public class LiveFeedItem extends DiscoverItemData<Live> {

    public LiveFeedItem(Live data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return LiveDiscoverViewType.TYPE_LIVE.ordinal();
    }
}
