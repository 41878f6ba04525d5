/*
 * Recycler adapter that shows picked comment pictures. Each item view is created through
 * CommentWithShowItemView_.build, and taps on the delete icon and on the picture are registered as
 * item-child clicks.
 */
package com.quaronia.main.shop.views.commentwithshow;

import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;

public class CommentWithShowAdapter extends RecyclerViewAdapterBase<CommentWithShowPicItem,
        CommentWithShowItemView> {
    @Override
    protected CommentWithShowItemView onCreateItemView(ViewGroup parent, int viewType) {
        CommentWithShowItemView itemView = CommentWithShowItemView_.build(parent.getContext());

        addItemChildClickListener(R.id.iv_delete)
                .addItemChildClickListener(R.id.iv_comment_pic);

        return itemView;
    }
}
