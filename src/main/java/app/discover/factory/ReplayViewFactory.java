/*
 * Builds holders for replay discover items from feed items, taking the callback and the origin
 * string from the extra-info map.
 */
package app.discover.factory;

import android.content.Context;

import app.discover.data.LiveDiscoverViewType;
import liveitem.LiveFeedItem;

import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.view.LiveDiscoverDummyViewHolder;
import com.quaronia.main.live.discover.view.LiveDiscoverReplayView_;

import java.util.Map;

public class ReplayViewFactory extends DiscoverViewFactory<LiveFeedItem> {

    @Override
    public LiveDiscoverDummyViewHolder<LiveFeedItem> createViewHolder(Context context, Map<String, ?> extraInfoMap) {
        // Both lookups use the same keys as the other discover factories, so one map can serve all
        // of them.
        LiveDiscoverCallback listener = (LiveDiscoverCallback) extraInfoMap.get("discoverViewListener");
        String from = (String) extraInfoMap.get("viewFrom");
        return new LiveDiscoverDummyViewHolder<LiveFeedItem>(LiveDiscoverReplayView_.build(context, listener, from));
    }

    @Override
    public int getViewType() {
        return LiveDiscoverViewType.TYPE_REPLAY.ordinal();
    }
}
