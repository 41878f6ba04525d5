/*
 * Feed list entry that wraps a LiveReplay and builds its row through PlaybackBorderView_.create
 * with null attributes.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.feed.vertical.views.PlaybackBorderView;
import com.quaronia.main.feed.vertical.views.PlaybackBorderView_;

public class PlaybackBorderItem extends FeedListItem<LiveReplay> {

    public PlaybackBorderItem(LiveReplay data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return PlaybackBorderView_.create(context, null);
    }

    @Override
    public int getViewType() {
        // Ordinal of TYPE_PLAYBACK_BORDER, which keys view recycling for this row.
        return FeedItemType.TYPE_PLAYBACK_BORDER.ordinal();
    }

}
