/*
 * Creates the view holders for system notice rows of a live comment list. Each call builds a new
 * SystemNoticeItemView, applies the optional "streaming" and "showViewListener" params the same
 * way as the comment rows, and wraps the view in an RVFakeViewHolder.
 */
package live;

import android.content.Context;

import com.quaronia.main.feed.rvvertical.adapter.RVFakeViewHolder;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.view.itemview.SystemNoticeItemView;

import app.feed.FakeViewHolderFactory;
import app.feed.FeedItemType;
import holders.SystemNoticeHolder;

import java.util.Map;

/**
 * Builds the system notice rows of a live room's comment list.
 */
public class LiveSystemNoticeHolderFactory extends FakeViewHolderFactory<SystemNoticeHolder> {
    @Override
    public RVFakeViewHolder<SystemNoticeHolder> createViewHolder(Context context, Map<String, ?> params) {
        SystemNoticeItemView view = new SystemNoticeItemView(context);
        // A null map or a wrongly typed entry leaves that setter uncalled.
        if (params != null) {
            Object streaming = params.get("streaming");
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
        // Matches the type SystemNoticeHolder reports, so notice data reaches these views.
        return FeedItemType.TYPE_LIVE_SYSTEM_NOTICE.ordinal();
    }
}
