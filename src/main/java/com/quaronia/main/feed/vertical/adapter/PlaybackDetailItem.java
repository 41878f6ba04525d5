package com.quaronia.main.feed.vertical.adapter;

import com.quaronia.main.data.enumerable.LiveReplay;
import items.ItemWrapper;
import types.ItemType;

/**
 * Wraps a LiveReplay as an ItemWrapper rather than a FeedListItem, so its type comes from
 * ItemType.
 */
public class PlaybackDetailItem extends ItemWrapper<LiveReplay> {

    public PlaybackDetailItem(LiveReplay data) {
        super(data);

    }

    @Override
    public int getType() {
        return ItemType.TYPE_PLAYBACK_DETAIL.ordinal();
    }

    @Override
    public long getId() {
        return data.lid;
    }

}
