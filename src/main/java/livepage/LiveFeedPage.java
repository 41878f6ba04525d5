package livepage;

import com.quaronia.main.live.discover.DiscoverItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * One loaded page of the live discover list: its items and the layout type the server gave
 * (1 feed items, 2 cards and list rows).
 */
public class LiveFeedPage {
    public final List<DiscoverItemData> items;
    public final int pageType;

    public LiveFeedPage(List<? extends DiscoverItemData> items, int pageType) {
        this.items = items == null ? new ArrayList<DiscoverItemData>() : new ArrayList<DiscoverItemData>(items);
        this.pageType = pageType;
    }
}
