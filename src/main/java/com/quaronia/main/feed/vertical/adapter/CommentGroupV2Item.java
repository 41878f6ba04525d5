/*
 * Feed list entry that wraps a CommentGroup and shows it in a FeedCommentsViewV2 under its own
 * view type.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.feed.vertical.views.FeedCommentsViewV2;

/**
 * TYPE_FEED_COMMENT_GROUP_V2 （评论列表）
 */
public class CommentGroupV2Item extends FeedListItem<CommentGroup> {

    public CommentGroupV2Item(CommentGroup data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return new FeedCommentsViewV2(context, null);
    }

    @Override
    public int getViewType() {
        // A separate type from CommentGroupItem, so a recycled FeedCommentsView is never handed to
        // this item.
        return FeedItemType.TYPE_FEED_COMMENT_GROUP_V2.ordinal();
    }

}
