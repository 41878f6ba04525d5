/*
 * Base for discover view factories: each subclass pairs a view type number with a way to build a
 * holder for items of type V.
 */
package app.discover.factory;

import android.content.Context;

import com.quaronia.main.live.discover.DiscoverItemData;
import com.quaronia.main.live.discover.view.LiveDiscoverDummyViewHolder;

import java.util.Map;

public abstract class DiscoverViewFactory<V extends DiscoverItemData> {

    /**
     * 创建viewholder
     *
     * @param extraInfoMap 用于扩展
     */
    public abstract LiveDiscoverDummyViewHolder<V> createViewHolder(Context context, Map<String, ?> extraInfoMap);

    public abstract int getViewType();
}
