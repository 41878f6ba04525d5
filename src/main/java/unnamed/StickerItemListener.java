package unnamed;

import com.quaronia.main.data.enumerable.Sticker;

/**
 * Taps on an ExploreStickerItemView: its text block opens the sticker, a preview image opens the
 * sticker's show at that index.
 */
public interface StickerItemListener {

    void onStickerClick(Sticker sticker);

    void onShowClick(Sticker sticker, int index);
}
