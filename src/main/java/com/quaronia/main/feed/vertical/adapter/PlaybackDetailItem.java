package com.quaronia.main.feed.vertical.adapter;

import com.quaronia.main.data.enumerable.LiveReplay;
import items.ItemWrapper;
import app.feed.FeedItemType;

/**
 * Wraps a LiveReplay as an ItemWrapper rather than a FeedListItem, so its type comes from
 * app.feed.FeedItemType.
 */
public class PlaybackDetailItem extends ItemWrapper<LiveReplay> {

    public PlaybackDetailItem(LiveReplay data) {
        super(data);

    }

    @Override
    public int getType() {
        return FeedItemType.TYPE_PLAYBACK_DETAIL.ordinal();
    }

    @Override
    public long getId() {
        return data.lid;
    }

}
