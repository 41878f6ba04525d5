/*
 * Builds the recycler view holder for ShowTextItem rows by wrapping a new ShowTextItemView in an
 * RVFakeViewHolder; it reads nothing from the params map and sets no listener.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.rvvertical.views.ShowTextItemView;
import com.quaronia.main.feed.rvvertical.views.ShowTextItemView_;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.ShowTextItem;

import java.util.Map;

public class ShowTextItemHolderFactory extends FakeViewHolderFactory<ShowTextItem> {
    @Override
    public RVFakeViewHolder<ShowTextItem> createViewHolder(Context context, Map<String, ?> params) {
        ShowTextItemView view = ShowTextItemView_.build(context, null);
        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // The value follows the declaration order of FeedItemType constants.
        return FeedItemType.TYPE_SHOW_TEXT_ITEM.ordinal();
    }
}
