/*
 * One selectable sticker thumbnail. setData keeps the item and shows its picture with the item's
 * selected flag; setStickerSelected writes the new state both to the item and to the image, so the
 * two stay in step. setData must run before setStickerSelected, which otherwise has no item to
 * update.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.SubStickerItem;

@EViewGroup
public class SubStickerView extends LinearLayout {

    @ViewById
    protected RemoteDraweeView image;

    private SubStickerItem sticker;

    public SubStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setData(SubStickerItem sticker) {
        this.sticker = sticker;
        this.image.setSelected(this.sticker.selected);
        this.image.setUri(Uri.parse(this.sticker.paster.picUrl));
    }

    public void setStickerSelected(boolean isSelected) {
        // Writing the flag into the item means a later setData with the same item restores the
        // same selection.
        this.sticker.selected = isSelected;
        this.image.setSelected(isSelected);
    }
}
