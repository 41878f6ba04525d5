/*
 * Builds the recycler view holder for TradeDynamicItem rows: the "showViewListener" entry from the
 * params map becomes the listener of a new TradeDynamicViewSociety, which is wrapped in an
 * RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.vertical.views.TradeDynamicViewSociety;
import com.quaronia.main.feed.vertical.views.TradeDynamicViewSociety_;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.TradeDynamicItem;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public class TradeDynamicHolderFactory extends FakeViewHolderFactory<TradeDynamicItem> {
    @Override
    public RVFakeViewHolder<TradeDynamicItem> createViewHolder(Context context, Map<String, ?> params) {
        Reference<Context> contextReference = new WeakReference<>(context);
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");

        // The context parameter keeps the object strongly reachable throughout, so get() returns
        // the context that was passed in, not null.
        TradeDynamicViewSociety view = TradeDynamicViewSociety_.build(contextReference.get(), null);
        view.setListener(listener);
        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // The value follows the declaration order of FeedItemType.
        return FeedItemType.TYPE_TRADE_DYNAMIC_DETAIL.ordinal();
    }
}
