/*
 * Builds holders for live discover items, either as a plain live view or as one seeded with a list
 * of discover items. Both paths read the callback and the origin string from the same map keys,
 * and the view type is the live enum ordinal.
 */
package app.discover.factory;

import android.content.Context;

import app.discover.data.LiveDiscoverViewType;
import liveitem.LiveFeedItem;

import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.view.LiveDiscoverDummyViewHolder;
import com.quaronia.main.live.discover.view.LiveDiscoverLiveView_;

import java.util.List;
import java.util.Map;

public class LiveViewFactory extends DiscoverViewFactory<LiveFeedItem> {

    @Override
    public LiveDiscoverDummyViewHolder<LiveFeedItem> createViewHolder(Context context, Map<String, ?> extraInfoMap) {
        LiveDiscoverCallback listener = (LiveDiscoverCallback) extraInfoMap.get("discoverViewListener");
        String from = (String) extraInfoMap.get("viewFrom");
        return new LiveDiscoverDummyViewHolder<LiveFeedItem>(LiveDiscoverLiveView_.build(context, listener, from));
    }

    /**
     * Unlike createViewHolder, this is not declared by the base factory, so a caller must hold a
     * LiveViewFactory to reach it; the list is handed to the view builder as given.
     */
    public LiveDiscoverDummyViewHolder<LiveFeedItem> createLiveViewHolder(Context context, Map<String, ?> extraInfoMap, List<DiscoverItemData> list) {
        LiveDiscoverCallback listener = (LiveDiscoverCallback) extraInfoMap.get("discoverViewListener");
        String from = (String) extraInfoMap.get("viewFrom");
        return new LiveDiscoverDummyViewHolder<LiveFeedItem>(LiveDiscoverLiveView_.buildWithList(context, listener, from, list));
    }


    @Override
    public int getViewType() {
        return LiveDiscoverViewType.TYPE_LIVE.ordinal();
    }
}
