/*
 * Builds the recycler view holder for PlaybackDetailItem rows: the listener stored under
 * "showViewListener" is set on a new LiveReplayViewSociety, and the view is wrapped in an
 * RVFakeViewHolder.
 */
package app.feed.holder;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.feed.vertical.adapter.PlaybackDetailItem;
import com.quaronia.main.feed.vertical.views.LiveReplayViewSociety;
import com.quaronia.main.feed.vertical.views.LiveReplayViewSociety_;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public class PlaybackHolderFactory extends FakeViewHolderFactory<PlaybackDetailItem> {
    @Override
    public RVFakeViewHolder<PlaybackDetailItem> createViewHolder(Context context, Map<String, ?> params) {
        Reference<Context> contextReference = new WeakReference<>(context);
        CommentActionListenerAdapter listener = (CommentActionListenerAdapter) params.get("showViewListener");

        // The method parameter still references the context during this call, so the weak
        // reference cannot have been cleared and get() returns that context.
        LiveReplayViewSociety view = LiveReplayViewSociety_.build(contextReference.get(), null);
        view.setListener(listener);
        return new RVFakeViewHolder<>(view);
    }

    @Override
    public int getItemType() {
        // The value follows the declaration order of FeedItemType constants.
        return FeedItemType.TYPE_PLAYBACK_DETAIL.ordinal();
    }
}
