/*
 * Creates the view holders for live comment rows. Each call builds a new LiveCommentItemView,
 * copies the optional "streaming" and "showViewListener" entries of the params map onto it, and
 * wraps it in an RVFakeViewHolder. The row type it reports equals the type that LiveCommentHolder
 * reports, which pairs these views with that data.
 */
package live;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.view.itemview.LiveCommentItemView;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import holders.LiveCommentHolder;

import java.util.Map;

/**
 * Builds the comment rows of a live room. "streaming" (the anchor's own room) and
 * "showViewListener" come from the adapter's parameters.
 */
public class LiveCommentHolderFactory extends FakeViewHolderFactory<LiveCommentHolder> {
    @Override
    public RVFakeViewHolder<LiveCommentHolder> createViewHolder(Context context, Map<String, ?> params) {
        LiveCommentItemView view = new LiveCommentItemView(context, null);
        if (params != null) {
            Object streaming = params.get("streaming");
            // A missing entry or one of another type is skipped, so its setter is not called; a
            // null map skips both.
            if (streaming instanceof Boolean) {
                view.setStreaming((Boolean) streaming);
            }
            Object listener = params.get("showViewListener");
            if (listener instanceof CommentActionListenerAdapter) {
                view.setListener((CommentActionListenerAdapter) listener);
            }
        }
        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // Must stay equal to LiveCommentHolder.getType.
        return FeedItemType.TYPE_LIVE_COMMENT.ordinal();
    }
}
