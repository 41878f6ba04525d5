/*
 * Feed list entry that wraps a single Comment and builds a PlaybackCommentSocietyView through its
 * underscore factory.
 */
package com.quaronia.main.feed.vertical.adapter;

import android.content.Context;
import android.view.View;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.feed.vertical.views.PlaybackCommentSocietyView;
import com.quaronia.main.feed.vertical.views.PlaybackCommentSocietyView_;

public class PlaybackCommentItem extends FeedListItem<Comment> {

    public PlaybackCommentItem(Comment data) {
        super(data);
    }

    @Override
    public View createView(Context context) {
        return PlaybackCommentSocietyView_
                .create(context, null);
    }

    @Override
    public int getViewType() {
        // Ordinal of TYPE_PLAYBACK_COMMENT_DETAIL, so only views of this type are recycled for it.
        return FeedItemType.TYPE_PLAYBACK_COMMENT_DETAIL.ordinal();
    }

}
