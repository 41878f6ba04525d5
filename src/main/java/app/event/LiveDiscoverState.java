/*
 * Groups a title, an optional source, the channel items, a LiveFeedPage and the selected index
 * within that page's items. One constructor derives the index by finding a given Live in the page;
 * the other two take the index directly.
 */
package app.event;

import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;

import java.util.List;

import livepage.LiveFeedPage;

public class LiveDiscoverState {
    public String title;

    public LiveFeedPage channelList;

    public List<LiveDiscoverChannelItem> items;

    /**
     * Stays 0 in the Live-based constructor when the page or the initial live is null, or when no
     * item matches.
     */
    public int selectedIndex = 0;

    public String source;

    public LiveDiscoverState(final List<LiveDiscoverChannelItem> items,
                             final LiveFeedPage channelList,
                             final Live initialLive,
                             final String title) {
        this.channelList = channelList;
        this.items = items;
        this.title = title;
        if (channelList == null || initialLive == null) {
            return;
        }
        try {
            // Linear scan for the first item whose value is a Live with a liveId equal by == to
            // the initial one; for example, if items 0 to 2 hold other values and item 3 matches,
            // selectedIndex becomes 3.
            for (int i = 0, size = channelList.items.size(); i < size; i++) {
                Object object = channelList.items.get(i).value;
                if (object instanceof Live && ((Live)object).liveId == initialLive.liveId) {
                    selectedIndex = i;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public LiveDiscoverState(final List<LiveDiscoverChannelItem> items,
                             final LiveFeedPage channelList,
                             final int selectedIndex,
                             final String title) {
        this.channelList = channelList;
        this.items = items;
        this.title = title;
        this.selectedIndex = selectedIndex;
    }

    public LiveDiscoverState(final List<LiveDiscoverChannelItem> items,
                             final LiveFeedPage channelList,
                             final int selectedIndex,
                             final String title,
                             final String source) {
        this.channelList = channelList;
        this.items = items;
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.source = source;
    }
}
