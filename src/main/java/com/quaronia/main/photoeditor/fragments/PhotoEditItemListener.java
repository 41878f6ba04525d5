package com.quaronia.main.photoeditor.fragments;

import com.quaronia.main.photoeditor.data.model.StickerItem;

/**
 * Callbacks for a sticker being selected or deleted. Each one receives the affected item.
 */
public interface PhotoEditItemListener {
    void onStickerSelected(StickerItem stickerItem);

    void onStickerDeleted(StickerItem stickerItem);
}
