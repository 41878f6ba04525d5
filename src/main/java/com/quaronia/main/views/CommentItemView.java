/*
 * Shows one comment row: avatar, author name, relative time, and the comment text with a reply
 * prefix naming the replied-to user when there is one. setData copies the author into a fresh User
 * for the avatar, formats the time against the current clock, and passes the text and a styled
 * prefix to AtFriendsTextView. Click and long-click listeners are created with the view and
 * attached by the generated subclass. The feed listener is held weakly, and static accessors
 * expose it and the comment.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommentClickListener;
import unnamed.CommentLongClickListener;
import unnamed.FeedItemListener;
import unnamed.TimeFormatter;

//评论item
@EViewGroup
public class CommentItemView extends RelativeLayout {

    public Comment               comment;

    public WeakReference<FeedItemListener> listenerRef;

    @ViewById
    protected TextView           timeView;

    @ViewById
    protected TextView           nameView;

    @ViewById
    protected AtFriendsTextView contentView;

    @ViewById
    protected AvatarView         avatarView;

    public static Comment getComment(CommentItemView view) {
        return view.comment;
    }

    public static WeakReference getListenerRef(CommentItemView view) {
        return view.listenerRef;
    }

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<>(context);
    }

    public void setData(Comment comment) {


        this.comment = comment;

        // Any exception, including a comment with no user or no verifyInfo, is printed and
        // swallowed, so the row can be left partly filled.
        try {
            // Only the fields the avatar uses are copied into a new User, so the avatar never gets
            // the comment's own user object.
            User user = new User();
            user.uid = this.comment.user.uid;
            user.name = this.comment.user.name;
            user.avatar = this.comment.user.avatar;
            user.originAvatar = this.comment.user.originAvatar;
            user.verifyInfo = new User.VerifyInfo();
            user.verifyInfo.verifyType = this.comment.user.verifyInfo.verifyType;
            user.verifyInfo.description = this.comment.user.verifyInfo.description;
            this.avatarView.setData(user);
            this.nameView.setText(this.comment.user.getName());


            timeView.setText(TimeFormatter.formatTime(NiceApplication.getApplication(),
                    comment.time, System.currentTimeMillis()));


            StringBuilder builder = new StringBuilder();
            String replyStr = getContext().getString(R.string.reply);
            // With no replied-to name, the prefix stays empty and no span is applied. With the
            // reply string R and suname "amy", the prefix is R followed by "amy: ".
            if (!TextUtils.isEmpty(comment.suname)) {
                builder.append(replyStr);
                builder.append(comment.suname);
                builder.append(": ");
            }
            
            long start = System.currentTimeMillis();
            SpannableString s = new SpannableString(builder.toString());
            String reply = builder.toString();

            if (!TextUtils.isEmpty(reply)) {

                // The span runs from the end of the reply word to the end of the prefix, so only
                // the name and ": " are restyled.
                s.setSpan(new ReplyNameSpan(reply),
                        replyStr.length(),
                        reply.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }


            new StringBuilder(" refresh time is: ").append(start);
            contentView.setPrefixedData(comment.content, s);

            new StringBuilder(" used time is: ").append((System.currentTimeMillis() - start));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Created once per view and attached in the generated subclass's onViewChanged.
     */
    OnLongClickListener longClickListener = new CommentLongClickListener(this);

    OnClickListener clickListener = new CommentClickListener(this);

    public void setListener(FeedItemListener listener) {
        listenerRef = new WeakReference<FeedItemListener>(listener);
    }

    /**
     * Draws the reply name in color c2 with no underline.
     */
    final class ReplyNameSpan extends ClickableSpan {

        public ReplyNameSpan(String str) {


        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(CommentItemView.this.getResources().getColor(R.color.c2));
            ds.setUnderlineText(false);

        }

        @Override
        public void onClick(View widget) {
        }
    }

}
