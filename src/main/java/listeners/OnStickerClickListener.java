package listeners;

import com.quaronia.main.videoeditor.bean.StickerItemData;

/**
 * A sticker was picked in the sticker panel.
 */
public interface OnStickerClickListener {

    void onStickerClick(StickerItemData item);
}
