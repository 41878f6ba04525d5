/*
 * Builds the recycler view holder for ShowDetailItem rows. Three params entries configure a new
 * ShowExpandViewSociety: "showViewListener" becomes its listener, "channelKey" its source field,
 * and "pageType" is passed to setPageType. The configured view is then wrapped in an
 * RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.vertical.views.ShowExpandViewSociety;
import com.quaronia.main.feed.vertical.views.ShowExpandViewSociety_;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.ShowDetailItem;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public class ShowDetailHolderFactory extends FakeViewHolderFactory<ShowDetailItem> {
    @Override
    public RVFakeViewHolder<ShowDetailItem> createViewHolder(Context context, Map<String, ?> params) {
        Reference<Context> contextReference = new WeakReference<>(context);
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");
        // Any of these keys may be absent, giving null; an entry of another type fails its cast
        // with ClassCastException.
        ShowListFragmentType pageType = (ShowListFragmentType) params.get("pageType");
        String source = (String) params.get("channelKey");

        // get() yields the passed context, since the parameter still holds it.
        ShowExpandViewSociety view = ShowExpandViewSociety_.buildShowExpandView(contextReference.get(), null);
        view.source = source;
        view.setListener(listener);
        view.setPageType(pageType);
        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        return FeedItemType.TYPE_SHOW_DETAIL.ordinal();
    }
}
