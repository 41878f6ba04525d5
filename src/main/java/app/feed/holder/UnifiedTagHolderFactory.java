/*
 * Builds the recycler view holder for StaggeredGridItem rows: the params map's "showViewListener"
 * entry is set on a new TagAvatarWithNameUnifiedView via setShowViewListener, and the view is
 * wrapped in an RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.tagdetail.view.TagAvatarWithNameUnifiedView;
import com.quaronia.main.tagdetail.view.TagAvatarWithNameUnifiedView_;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.StaggeredGridItem;

import java.util.Map;

public class UnifiedTagHolderFactory extends FakeViewHolderFactory<StaggeredGridItem> {
    @Override
    public RVFakeViewHolder<StaggeredGridItem> createViewHolder(Context context, Map<String, ?> params) {
        // An absent key gives null; a value of another type throws ClassCastException.
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");
        TagAvatarWithNameUnifiedView view = TagAvatarWithNameUnifiedView_.build(context, null);
        view.setShowViewListener(listener);

        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // The value depends on FeedItemType constant order.
        return FeedItemType.TYPE_STAGGERED_GRID_UNIFIED_TYPE.ordinal();
    }
}
