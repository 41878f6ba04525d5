/*
 * Builds the sticker panel rows from PasterListItem entries, using each item's itemType ordinal as
 * the view type to choose a title row, a watermark row or an ordinary sticker row.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.photoeditor.data.model.PasterListItem;
import com.quaronia.main.photoeditor.fragments.PhotoEditItemListener;
import com.quaronia.main.photoeditor.views.StickerTitleView_;
import com.quaronia.main.photoeditor.views.StickerWaterMarkItemView_;
import com.quaronia.main.photoeditor.views.viewholders.StickerItemView;
import com.quaronia.main.photoeditor.views.viewholders.StickerItemView_;
import com.quaronia.main.photoeditor.views.viewholders.StickerRVItemView;

// 表情的适配器
public class StickerContentAdapter extends RecyclerViewAdapterBase<PasterListItem, StickerRVItemView> {
    private PhotoEditItemListener listener;

    @Override
    protected StickerRVItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Title and watermark rows get no listener. Sticker rows get only the listener set when
        // they are built, so setListener must come before rows are created.
        if (viewType == PasterListItem.ItemType.TITLE.ordinal()) {
            return StickerTitleView_.build(parent.getContext(), null);
        } else if (viewType == PasterListItem.ItemType.STICKER_WATERMARK.ordinal()) {
            return StickerWaterMarkItemView_.build(parent.getContext(), null);
        }

        StickerItemView itemView = StickerItemView_.build(parent.getContext(), null);
        itemView.setListener(this.listener);
        return itemView;
    }

    @Override
    public int getItemViewType(int position) {
        PasterListItem listItem = getItem(position);
        // These ordinals are the numbers that onCreateItemView compares against, so both sides
        // always map the same ItemType constant to the same row kind.
        return listItem.itemType.ordinal();
    }

    public void setListener(PhotoEditItemListener listener) {
        this.listener = listener;
    }
}
