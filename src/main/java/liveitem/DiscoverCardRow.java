package liveitem;

import app.discover.data.LiveDiscoverViewType;

import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCardList;

/**
 * Item of the live discover list: a row of recommended cards.
 */
public class DiscoverCardRow extends DiscoverItemData<LiveDiscoverCardList> {

    public DiscoverCardRow(LiveDiscoverCardList data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return LiveDiscoverViewType.TYPE_CARDS.ordinal();
    }
}
