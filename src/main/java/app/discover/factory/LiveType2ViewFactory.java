/*
 * Builds holders for the second live card style. It reads the callback and the view origin string
 * from the extra-info map and passes both into the new view.
 */
package app.discover.factory;

import android.content.Context;

import liveitem.LiveCardData;
import app.discover.data.LiveDiscoverViewType;

import com.quaronia.main.live.discover.LiveDiscoverCallback;
import com.quaronia.main.live.discover.view.LiveDiscoverDummyViewHolder;
import com.quaronia.main.live.discover.view.LiveDiscoverLiveViewType2_;

import java.util.Map;

public class LiveType2ViewFactory extends DiscoverViewFactory<LiveCardData> {

    @Override
    public LiveDiscoverDummyViewHolder<LiveCardData> createViewHolder(Context context, Map<String, ?> extraInfoMap) {
        LiveDiscoverCallback listener = (LiveDiscoverCallback) extraInfoMap.get("discoverViewListener");
        // The origin value is cast without checks: a missing key passes null on, and a non-String
        // value throws ClassCastException.
        String from = (String) extraInfoMap.get("viewFrom");
        return new LiveDiscoverDummyViewHolder<LiveCardData>(LiveDiscoverLiveViewType2_.newInstance(context, listener, from));
    }


    @Override
    public int getViewType() {
        return LiveDiscoverViewType.TYPE_LIVE_2.ordinal();
    }
}
