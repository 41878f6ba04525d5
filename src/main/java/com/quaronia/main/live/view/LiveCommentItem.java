/*
 * Wraps a LiveComment as a feed holder that builds a LiveCommentItemView and reports the
 * live-comment view type. The streaming flag starts as true and is copied onto each view when
 * createView runs, so setStreaming must be called before that to take effect.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.view.View;

import app.feed.FeedItemType;
import holders.LiveCommentHolder;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.view.itemview.LiveCommentItemView;

public class LiveCommentItem extends LiveCommentHolder {
    private static final String TAG = "com.quaronia.main.live.view.i";

    private boolean streaming = true;

    public LiveCommentItem(LiveComment data) {
        super(data);
    }

    public View createView(Context context) {
        LiveCommentItemView v = new LiveCommentItemView(context, null);
        v.setStreaming(streaming);
        return v;
    }

    public int getViewType() {
        return FeedItemType.TYPE_LIVE_COMMENT.ordinal();
    }

    public void setStreaming(boolean streaming){
        this.streaming = streaming;
    }
}
