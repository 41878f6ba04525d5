/*
 * Lists sticker packages with one marked selected through its own selected flag; every row view
 * receives the panel listener when it is built, so setListener must come first.
 */
package com.quaronia.main.photoeditor.views.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;
import com.quaronia.main.photoeditor.views.viewholders.StickerPackageItemView;
import com.quaronia.main.photoeditor.views.viewholders.StickerPackageItemView_;

/**
 * 贴纸包列表的Adapter
 */
public class StickerPackageAdapter extends
        RecyclerViewAdapterBase<PasterPackage, StickerPackageItemView> {

    private PhotoEditorStickerPanelViewV2.StickerPanelListener listener;

    @Override
    protected StickerPackageItemView onCreateItemView(ViewGroup parent, int viewType) {
        StickerPackageItemView view = StickerPackageItemView_.build(parent.getContext(), null);
        view.setListener(listener);
        return view;
    }

    /**
     * Clears the flag on every other selected package, marks the given one, and redraws only the
     * rows that changed; returns true when the selection moved. Example: with A selected,
     * itemSelected(B) clears A, sets B and returns true, while itemSelected(A) returns false and
     * redraws nothing.
     */
    public boolean itemSelected(PasterPackage item) {
        boolean needUpdate = false;
        int selectedIndex = items.indexOf(item);
        // Starts at -1, meaning no package is selected yet.
        int lastSelectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            PasterPackage it = items.get(i);
            if (it.selected) {
                if (i != selectedIndex) {
                    it.selected = false;
                    notifyItemChanged(i);
                }
                lastSelectedIndex = i;
            }
        }
        // 确保当前选中项是唯一的正确的
        if (lastSelectedIndex != selectedIndex) {
            item.selected = true;
            notifyItemChanged(selectedIndex);
            needUpdate = true;
        }
        return needUpdate;
    }

    public void setListener(PhotoEditorStickerPanelViewV2.StickerPanelListener listener) {
        this.listener = listener;
    }
}
