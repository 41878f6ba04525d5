/*
 * Base for sticker list cells: a RelativeLayout that takes a PasterListItem through
 * ViewWrapper.ItemBinder, so subclasses such as StickerItemView share one binding interface.
 */
package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.photoeditor.data.model.PasterListItem;
import com.quaronia.main.views.ViewWrapper;

public abstract class StickerRVItemView extends RelativeLayout implements ViewWrapper.ItemBinder<PasterListItem> {

    public StickerRVItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
