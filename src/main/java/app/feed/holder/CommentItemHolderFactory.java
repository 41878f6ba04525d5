/*
 * Builds the recycler view holder for CommentItem rows: it reads the listener stored under
 * "showViewListener" in the params map, attaches it to a new CommentItemSocietyView, and wraps
 * that view in an RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.vertical.views.CommentItemSocietyView;
import com.quaronia.main.feed.vertical.views.CommentItemSocietyView_;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.CommentItem;

import java.util.Map;

public class CommentItemHolderFactory extends FakeViewHolderFactory<CommentItem> {
    @Override
    public RVFakeViewHolder<CommentItem> createViewHolder(Context context, Map<String, ?> params) {
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");
        CommentItemSocietyView view = CommentItemSocietyView_.build(context, null);
        view.setListener(listener);

        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // The number comes from the declaration order of FeedItemType, so reordering its constants
        // changes the value returned here.
        return FeedItemType.TYPE_COMMENT.ordinal();
    }
}
