/*
 * Builds the recycler view holder for TagDetailDefaultItem rows: a new TagShowItemViewV2 receives
 * the "showViewListener" entry from the params map via setShowViewListener, then is wrapped in an
 * RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.tagdetail.view.TagShowItemViewV2;
import com.quaronia.main.tagdetail.view.TagShowItemViewV2_;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.TagDetailDefaultItem;

import java.util.Map;

public class TagDefaultHolderFactory extends FakeViewHolderFactory<TagDetailDefaultItem> {
    @Override
    public RVFakeViewHolder<TagDetailDefaultItem> createViewHolder(Context context, Map<String, ?> params) {
        // A missing key gives null; a value that is not a CommentActionListenerAdapter throws
        // ClassCastException.
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");
        TagShowItemViewV2 view = TagShowItemViewV2_.build(context, null);
        view.setShowViewListener(listener);

        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // The value depends on FeedItemType constant order.
        return FeedItemType.TYPE_TAG_DETAIL_DEFAULT_STYLE.ordinal();
    }
}
