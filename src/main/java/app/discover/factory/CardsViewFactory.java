/*
 * Builds card view holders for the discover list. It pulls the callback from the extra-info map
 * and wraps a freshly built card view. It reports the card type's enum ordinal as its view type.
 */
package app.discover.factory;

import android.content.Context;

import app.discover.data.LiveDiscoverViewType;
import liveitem.LiveFeedItem;

import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.view.LiveDiscoverCardView_;
import com.quaronia.main.live.discover.view.LiveDiscoverDummyViewHolder;

import java.util.Map;

public class CardsViewFactory extends DiscoverViewFactory<LiveFeedItem> {

    @Override
    public LiveDiscoverDummyViewHolder<LiveFeedItem> createViewHolder(Context context, Map<String, ?> extraInfoMap) {
        // A missing key yields a null listener, and a value of another type throws
        // ClassCastException.
        LiveDiscoverCallback listener = (LiveDiscoverCallback) extraInfoMap.get("discoverViewListener");
        return new LiveDiscoverDummyViewHolder<LiveFeedItem>(LiveDiscoverCardView_.build(context, listener));
    }

    @Override
    public int getViewType() {
        return LiveDiscoverViewType.TYPE_CARDS.ordinal();
    }
}
