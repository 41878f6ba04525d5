/*
 * Abstract factory that reports an item type number and builds a fake view holder for V items from
 * a context and data map.
 */
package app.feed;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;

import items.ItemWrapper;

import java.util.Map;

public abstract class FakeViewHolderFactory<V extends ItemWrapper> {
    public abstract int getItemType();


    public abstract RVFakeViewHolder<V> createViewHolder(Context context, Map<String, ?> data);
}
