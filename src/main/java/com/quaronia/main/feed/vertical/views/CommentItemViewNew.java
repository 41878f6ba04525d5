/*
 * Shows one comment row in a feed: avatar, author name, relative time and the comment text, with
 * an optional reply prefix. setData fills subviews that the CommentItemViewNew_ subclass binds
 * after inflating its layout, so it needs those views in place first. The constructor builds click
 * and long-click listeners, which are attached to the row once the views are bound. The static
 * getters let those listener classes read the current comment and listener reference.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommentClickListener;
import unnamed.CommentLongClickListener;
import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.TimeFormatter;

@EViewGroup
public class CommentItemViewNew extends RelativeLayout implements FeedItemView<Comment> {
    static {
        CommentItemViewNew.class.getSimpleName();
    }

    /**
     * Colors the reply prefix with the comment_item_view_new_color resource and turns off the
     * underline. The content argument is not kept.
     */
    final class CommentClickableSpan extends ClickableSpan {
        private CommentItemViewNew itemView;

        public CommentClickableSpan(String content) {
            this.itemView = CommentItemViewNew.this;
        }

        @Override // android.text.style.ClickableSpan
        public final void onClick(View widget) {
        }

        @Override // android.text.style.ClickableSpan
        public final void updateDrawState(TextPaint ds) {
            ds.setColor(this.itemView.getResources().getColor(com.quaronia.main.R.color.comment_item_view_new_color));
            ds.setUnderlineText(false);
        }
    }

    @ViewById
    protected TextView nameView;
    @ViewById
    protected AtFriendsTextView contentView;
    @ViewById
    protected AvatarView avatar;
    @ViewById
    protected TextView timeView;
    public Comment comment;
    private int position;
    /**
     * Held weakly, so the row does not keep the listener alive, and get() may return null once the
     * listener is collected.
     */
    public WeakReference<FeedItemListener> listenerRef;
    View.OnLongClickListener longClickListener;
    View.OnClickListener clickListener;

    public static Comment getComment(CommentItemViewNew view) {
        return view.comment;
    }

    public static WeakReference getListenerRef(CommentItemViewNew view) {
        return view.listenerRef;
    }

    public CommentItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        longClickListener = new CommentLongClickListener(this);
        clickListener = new CommentClickListener(this);
        new WeakReference<Context>(context);
    }

    @Override
    public void setData(Comment data) {
        this.comment = data;
        try {
            User user = this.comment.user;
            this.avatar.setData(user);
            this.nameView.setText(this.comment.user.getName());
            this.timeView.setText(TimeFormatter.format(NiceApplication.getApplication(), this
                    .comment.time, System.currentTimeMillis()));
            // Builds the prefix "<responding-to text><replyToName>: " only when replyToName is
            // non-empty. Otherwise the prefix stays empty and no span is set.
            final StringBuilder sb1 = new StringBuilder();
            CharSequence respondingTo =
                    CommentItemViewNew.this.getContext().getString(com.quaronia.main.R.string.comment_item_view_new_responding_to);
            if (!TextUtils.isEmpty(data.replyToName)) {
                sb1.append(respondingTo);
                sb1.append(data.replyToName);
                sb1.append(": ");
            }
            SpannableString spanable = new SpannableString(sb1.toString());
            String contentString = sb1.toString();
            if (!TextUtils.isEmpty(contentString)) {
                // The span starts after the responding-to text, so only the name and ": " are
                // colored. Example: a 4-character responding-to text and the name "Ann" give a
                // 9-character prefix, and the span covers characters 4 to 9.
                spanable.setSpan(new CommentClickableSpan(contentString), respondingTo.length(),
                        contentString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            contentView.setData(data.content, spanable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(FeedItemListener listener) {
        this.listenerRef = new WeakReference<FeedItemListener>(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

}
