/*
 * Builds the recycler view holder for EvaluateItem rows by pulling two values out of the params
 * map, the "showViewListener" listener and the "channelKey" string. Both are set on a new
 * EvaluateViewSociety, which is then wrapped in an RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.vertical.views.EvaluateViewSociety;
import com.quaronia.main.feed.vertical.views.EvaluateViewSociety_;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import items.EvaluateItem;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public class EvaluateHolderFactory extends FakeViewHolderFactory<EvaluateItem> {
    @Override
    public RVFakeViewHolder<EvaluateItem> createViewHolder(Context context, Map<String, ?> params) {
        Reference<Context> contextReference = new WeakReference<>(context);
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");
        // The channel key becomes the view's likeSource; an absent key gives null.
        String channelKey = (String) params.get("channelKey");

        // The context parameter stays strongly reachable for the whole call, so get() here returns
        // the same context that was passed in, never null.
        EvaluateViewSociety view = EvaluateViewSociety_.create(contextReference.get(), null);
        view.likeSource = channelKey;
        view.setListener(listener);
        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        return FeedItemType.TYPE_EVALUATE_DETAIL.ordinal();
    }
}
