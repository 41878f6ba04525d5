package channel;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.data.DiscoverChannelData;
import com.quaronia.main.helpers.db.CommonConfigStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/**
 * The discover page's channels (tabs), as the launch config stores them under
 * "live_discover_show_channel", and the feed request of one channel. reloadChannels reads the
 * stored config again; clear forgets it (logout).
 */
public final class ChannelRepository {

    public static final String CONFIG_KEY = "live_discover_show_channel";

    private static final ChannelRepository INSTANCE = new ChannelRepository();

    private DiscoverChannelData data;
    private boolean loaded;

    private ChannelRepository() {
    }

    public static ChannelRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void reloadChannels() {
        data = null;
        loaded = true;
        String json = CommonConfigStore.getValue(CONFIG_KEY);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            data = LoganSquare.parse(json, DiscoverChannelData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clear() {
        data = null;
        loaded = false;
    }

    private synchronized DiscoverChannelData getData() {
        if (!loaded) {
            reloadChannels();
        }
        return data;
    }

    /**
     * A copy of the channel list (tabs, or the channel list when there are no tabs); empty when
     * none is configured.
     */
    public List<DiscoverChannelData.DiscoverChannel> getChannels() {
        DiscoverChannelData d = getData();
        List<DiscoverChannelData.DiscoverChannel> channels = new ArrayList<>();
        if (d != null) {
            if (d.tabs != null && !d.tabs.isEmpty()) {
                channels.addAll(d.tabs);
            } else if (d.channel != null) {
                channels.addAll(d.channel);
            }
        }
        return channels;
    }

    /**
     * Where the tabs sit ("left" or the default), from the config's channel_position.
     */
    public String getTabAlignment() {
        DiscoverChannelData d = getData();
        return d == null ? null : d.channelPosition;
    }

    /**
     * One page of a channel's feed. pref 0 asks for a fresh first page; trigger tells the server
     * what started the load.
     */
    public Single<ShowDataProvider.FeedResult> fetchFeed(String nextKey,
                                                         DiscoverChannelData.DiscoverChannel channel,
                                                         int pref, String trigger) {
        Map<String, String> params = new HashMap<>();
        if (channel != null && channel.params != null) {
            params.putAll(channel.params);
        }
        params.put("pref", String.valueOf(pref));
        if (!TextUtils.isEmpty(trigger)) {
            params.put("trigger", trigger);
        }
        boolean reload = pref == 0;
        if (channel == null || TextUtils.isEmpty(channel.api)) {
            return ShowDataProvider.listDiscoverTab(true, reload, nextKey, params, trigger);
        }
        return ShowDataProvider.getFeedRecommend(reload, nextKey, channel.api, params);
    }
}
