/*
 * Feed list entry that wraps a CommentGroup and builds an AddCommentView for it.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.feed.vertical.views.AddCommentView;

public class AddCommentItem extends FeedListItem<CommentGroup> {

    public AddCommentItem(CommentGroup data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return new AddCommentView(context, null);
    }

    @Override
    public int getViewType() {
        // Ordinal values follow the order in which FeedItemType is declared, so reordering the
        // enum changes this type.
        return FeedItemType.TYPE_ADD_COMMENT.ordinal();
    }
}
