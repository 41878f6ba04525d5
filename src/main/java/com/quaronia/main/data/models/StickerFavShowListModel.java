/*
 * Pages through a sticker's shows via provider.getStickerShows at nextKey. Refresh is unused, as
 * onRefresh already resets nextKey.
 */
package com.quaronia.main.data.models;

import com.quaronia.main.data.enumerable.Sticker;

public class StickerFavShowListModel extends BaseShowListModel {

    private Sticker sticker;

    public StickerFavShowListModel(Sticker sticker) {
        this.sticker = sticker;
    }

    @Override
    public void loadMore(boolean refresh) {
        provider.getStickerShows(sticker, nextKey);
    }
}
