/*
 * Row holder for the draggable filter-management list; it looks up the icon, name, description,
 * checkbox and checkbox container views once, at creation, so binding code can reuse them.
 */
package com.quaronia.main.videoeditor.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Its base class comes from advrecyclerview's drag support, letting these rows take part in
 * drag-to-reorder.
 */
public class VideoFilterManageViewHolder extends AbstractDraggableItemViewHolder {
    public RemoteDraweeView icon;
    public TextView nameText;
    public TextView descText;
    public CheckBox checkBox;
    public RelativeLayout checkContainer;


    public VideoFilterManageViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.edit_photo_filter_manage_icon);
        nameText = itemView.findViewById(R.id.edit_photo_filter_manage_filtername);
        descText = itemView.findViewById(R.id.edit_photo_filter_manage_filterdes);
        checkBox = itemView.findViewById(R.id.edit_photo_filter_manage_ck);
        checkContainer = itemView.findViewById(R.id.edit_photo_filter_manage_ck_container);
    }
}
