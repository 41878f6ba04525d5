package liveitem;

import app.discover.data.LiveDiscoverViewType;

import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.DiscoverItemData;

/**
 * Item of the live discover list: a live shown as a card (layout 2).
 */
public class LiveCardData extends DiscoverItemData<Live> {

    public LiveCardData(Live data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return LiveDiscoverViewType.TYPE_LIVE_2.ordinal();
    }
}
