/*
 * Displays one filter or sticker-group entry as a square thumbnail and a title whose selected
 * state marks the chosen item; FilterItemView_ binds the two views after inflation.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.common.data.enumerable.BaseStickerGroup;

@EViewGroup(R.layout.filter_item_view)
public class FilterItemView extends RelativeLayout {
    @ViewById
    protected SquareDraweeView thumbnail;
    @ViewById
    protected TextView titleView;

    public FilterItemView(Context context) {
        super(context);
    }

    /**
     * Resets the title, thumbnail and selection; no field of the argument is read.
     */
    public void setData(BaseStickerGroup sg) {
        this.titleView.setText(null);
        this.thumbnail.setUri((Uri) null);
        this.titleView.setSelected(false);
    }

    /** Shows a filter of the photo editor's strip: its name, its thumbnail when it has one, and whether it is picked. */
    public void setData(unnamed.FilterItem item) {
        this.titleView.setText(item.name);
        if (item.thumbUri != null) {
            this.thumbnail.setUri(Uri.parse(item.thumbUri));
        } else {
            // A missing thumbUri clears whatever image an earlier setData call set.
            this.thumbnail.setUri((String) null);
        }
        this.titleView.setSelected(item.selected);
    }
}
