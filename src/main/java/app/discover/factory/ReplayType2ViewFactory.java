/*
 * Builds holders for the second replay style of discover items, typed to list item data rather
 * than feed items. The callback and the origin string come from the extra-info map.
 */
package app.discover.factory;

import android.content.Context;

import app.discover.data.LiveDiscoverViewType;
import liveitem.LiveListItemData;

import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.view.LiveDiscoverDummyViewHolder;
import com.quaronia.main.live.discover.view.LiveDiscoverReplayViewType2_;

import java.util.Map;

public class ReplayType2ViewFactory extends DiscoverViewFactory<LiveListItemData> {

    @Override
    public LiveDiscoverDummyViewHolder<LiveListItemData> createViewHolder(Context context, Map<String, ?> extraInfoMap) {
        LiveDiscoverCallback listener = (LiveDiscoverCallback) extraInfoMap.get("discoverViewListener");
        String from = (String) extraInfoMap.get("viewFrom");
        return new LiveDiscoverDummyViewHolder<LiveListItemData>(LiveDiscoverReplayViewType2_.build(context, listener, from));
    }

    @Override
    public int getViewType() {
        // This ordinal keeps these holders apart from the first replay style, which reports
        // TYPE_REPLAY.
        return LiveDiscoverViewType.TYPE_REPLAY_2.ordinal();
    }
}
