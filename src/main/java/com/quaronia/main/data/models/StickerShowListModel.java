/*
 * Pages through a sticker's hot shows via provider.getStickerHotShows at nextKey. Refresh is
 * unused, as paging rests on nextKey alone.
 */
package com.quaronia.main.data.models;

import com.quaronia.main.data.enumerable.Sticker;

public class StickerShowListModel extends BaseShowListModel {
    private Sticker sticker;

    public StickerShowListModel(Sticker sticker) {
        this.sticker = sticker;
    }

    @Override
    public void loadMore(boolean refresh) {
        provider.getStickerHotShows(sticker, nextKey);
    }
}
