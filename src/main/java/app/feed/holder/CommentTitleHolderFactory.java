/*
 * Builds the recycler view holder for TitleItem rows: the params map's "showViewListener" entry is
 * attached to a new CommentTitleView, which is then wrapped in an RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.vertical.views.CommentTitleView;
import com.quaronia.main.feed.vertical.views.CommentTitleView_;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.TitleItem;

import java.util.Map;

public class CommentTitleHolderFactory extends FakeViewHolderFactory<TitleItem> {
    @Override
    public RVFakeViewHolder<TitleItem> createViewHolder(Context context, Map<String, ?> params) {
        // A missing key yields null, which the cast accepts; a value of any other type throws
        // ClassCastException here.
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");
        CommentTitleView view = CommentTitleView_.create(context, null);
        view.setListener(listener);

        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        return FeedItemType.TYPE_COMMENT_TITLE.ordinal();
    }
}
