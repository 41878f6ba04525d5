/*
 * Comment row holding a comment, a small avatar, a text view and an action listener. A subclass
 * assigns avatar and textView once its layout is inflated.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.views.avatars.SmallAvatar;

import unnamed.HandlerUtils;
import unnamed.FeedActionListener;
import unnamed.CommentBindTask;

public class TribeFeedCommentView extends RelativeLayout {

    public Comment comment;

    public SmallAvatar avatar;

    public TextView textView;

    public FeedActionListener listener;

    public TribeFeedCommentView(Context context) {
        super(context);
    }

    public TribeFeedCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TribeFeedCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(Comment comment) {
        this.comment = comment;
        // Binding is posted through HandlerUtils, so the views are filled after setData returns,
        // from the comment field as it is when the task runs.
        HandlerUtils.post(new CommentBindTask(this));
    }

    public void setListener(FeedActionListener listener) {
        this.listener = listener;
    }
}
