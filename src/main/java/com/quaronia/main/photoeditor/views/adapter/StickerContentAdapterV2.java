/*
 * Builds the rows of the sticker panel, where each StickerListItem's itemType selects either a
 * title view or a sticker item view; item storage and binding come from RecyclerViewAdapterBase.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.photoeditor.views.StickerTitleViewV2_;
import com.quaronia.main.photoeditor.views.viewholders.StickerItemView;
import com.quaronia.main.photoeditor.views.viewholders.StickerItemView_;
import com.quaronia.main.photoeditor.views.viewholders.StickerRVItemView;

import unnamed.StickerItemListener;
import unnamed.StickerListItem;

/**
 * 贴纸panel的Adapter
 * 该adapter主要用于构建不同类型的贴纸item
 * 如title item 和content item
 */
public class StickerContentAdapterV2 extends
        RecyclerViewAdapterBase<StickerListItem, StickerRVItemView> {

    private StickerItemListener listener;

    @Override
    protected StickerRVItemView onCreateItemView(ViewGroup parent, int viewType) {
        int titleType = StickerListItem.Type.TITLE;
        StickerRVItemView view;
        // View type 1, which is itemType 2, builds a title view; any other type builds a sticker
        // item view. That view gets the listener held at creation time, so setListener must be
        // called before rows are created.
        if (viewType == 1) {
            view = StickerTitleViewV2_.build(parent.getContext(), null);
        } else {
            StickerItemView itemView = StickerItemView_.build(parent.getContext(), null);
            view = itemView;
            itemView.setListener(listener);
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        StickerListItem item = getItem(position);
        // The view type is itemType minus one.
        return item.itemType - 1;
    }

    public void setListener(StickerItemListener listener) {
        this.listener = listener;
    }

}
