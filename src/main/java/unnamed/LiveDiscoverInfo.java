package unnamed;

import com.quaronia.main.live.discover.LiveDiscoverChannelItem;

/**
 * What the older discover page knows of the live discover page before it opens it: the channel
 * the live list opens on (the first of live/discoverChannel).
 */
public class LiveDiscoverInfo {
    public LiveDiscoverChannelItem channel;

    public LiveDiscoverInfo(LiveDiscoverChannelItem channel) {
        this.channel = channel;
    }
}
