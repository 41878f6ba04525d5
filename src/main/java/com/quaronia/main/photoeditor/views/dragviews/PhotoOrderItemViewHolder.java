/*
 * Holds the image and delete button of one row in the reorderable photo list, extending the
 * library's draggable view holder so rows can take part in drag-drop.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import android.view.View;
import android.widget.ImageButton;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public class PhotoOrderItemViewHolder extends AbstractDraggableItemViewHolder {

    public RemoteDraweeView image;
    public ImageButton deleteButton;

    public PhotoOrderItemViewHolder(View v) {
        super(v);
        // The row layout must contain views with these ids of these exact types, or the casts
        // fail.
        image = (RemoteDraweeView) v.findViewById(R.id.img);
        deleteButton = (ImageButton) v.findViewById(R.id.btn_delete);
    }

}
