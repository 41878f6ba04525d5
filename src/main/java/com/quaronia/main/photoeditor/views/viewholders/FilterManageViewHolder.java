/*
 * Holds the child views of one row in a draggable filter-management list, looking each one up by
 * id once when the holder is built so a binder can fill them without searching again.
 */
package com.quaronia.main.photoeditor.views.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public class FilterManageViewHolder extends AbstractDraggableItemViewHolder {

    public RemoteDraweeView icon;

    public TextView filterName;

    public TextView filterDesc;

    public CheckBox checkBox;

    public RelativeLayout checkContainer;

    /**
     * Each cast assumes the row layout has a view of that type under that id; a missing id leaves
     * the field null, and a view of another type throws ClassCastException here.
     */
    public FilterManageViewHolder(View itemView) {
        super(itemView);

        this.icon = (RemoteDraweeView) itemView.findViewById(R.id.edit_photo_filter_manage_icon);
        this.filterName = (TextView) itemView.findViewById(R.id.edit_photo_filter_manage_filtername);
        this.filterDesc = (TextView) itemView.findViewById(R.id.edit_photo_filter_manage_filterdes);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.edit_photo_filter_manage_ck);
        this.checkContainer = (RelativeLayout) itemView.findViewById(R.id.edit_photo_filter_manage_ck_container);
    }
}
