/*
 * Feed list entry that wraps a CommentGroup and shows it in a FeedCommentsView under
 * TYPE_FEED_COMMENT_GROUP.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.feed.vertical.views.FeedCommentsView;

public class CommentGroupItem extends FeedListItem<CommentGroup> {

    public CommentGroupItem(CommentGroup data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return new FeedCommentsView(context, null);
    }

    @Override
    public int getViewType() {
        // Distinct from the V2 comment item's type, so the two kinds of row view are never
        // recycled for each other.
        return FeedItemType.TYPE_FEED_COMMENT_GROUP.ordinal();
    }
    
}
