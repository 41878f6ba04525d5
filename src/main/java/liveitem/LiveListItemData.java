package liveitem;

import app.discover.data.LiveDiscoverViewType;

import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.DiscoverItemData;

/**
 * Item of the live discover list: a replay shown as a list row (layout 2).
 */
public class LiveListItemData extends DiscoverItemData<Live> {

    public LiveListItemData(Live data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return LiveDiscoverViewType.TYPE_REPLAY_2.ordinal();
    }
}
