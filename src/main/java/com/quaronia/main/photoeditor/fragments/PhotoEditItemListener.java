package com.quaronia.main.photoeditor.fragments;

import com.quaronia.main.photoeditor.data.model.StickerItem;

/**
 * Callbacks for a sticker being selected or long-pressed. Each one receives the affected item.
 */
public interface PhotoEditItemListener {
    void onItemSelected(StickerItem stickerItem);

    void onItemLongClick(StickerItem stickerItem);
}
