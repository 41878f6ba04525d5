/*
 * Renders up to three preview comments under a feed item for guest users, with a "read all" entry
 * above them when the post has more than three comments. Each comment row shows the author name,
 * and the reply target's name when there is one, as bold clickable spans, and passes the comment
 * text separately. Every tap, whether on the entry, a row or a name span, goes only to the
 * listener's guest action with the hosting Activity. setData stores the item and calls
 * renderComments, which fills the three fixed rows and hides the unused ones.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.views.FastTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.AtFriendsTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CommentData;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.FeedActionListener;
import com.quaronia.main.feed.data.FeedType;
import unnamed.PositionedDataView;

public class FeedCommentsViewForGuest extends RelativeLayout implements PositionedDataView<CommentData> {

    protected FastTextView readAllView;
    protected AtFriendsTextView comment1View;
    protected AtFriendsTextView comment2View;
    protected AtFriendsTextView comment3View;

    /**
     * Replaced in bindCommentViews by a fixed three-element list; renderComments indexes it from 0
     * to 2, so it must keep exactly three rows.
     */
    private List<AtFriendsTextView> commentViews = new ArrayList<>();

    private CommentData data;
    private WeakReference<FeedActionListener> listenerRef;

    private int position;

    private WeakReference<Context> contextRef;

    @Override
    public CommentData getData() {
        return this.getCommentData();
    }

    public FeedCommentsViewForGuest(Context contextt, AttributeSet attrs) {
        super(contextt, attrs);
        contextRef = new WeakReference<>(contextt);

        int padding = DensityUtils.dp2px(16);
        setPadding(padding, DensityUtils.dp2px(14), padding, 0);

        readAllView = new FastTextView(contextt, attrs);
        // The id is the anchor for the first comment row's BELOW rule. The rows chain on
        // txt_all_comment, comment_1 and comment_2 so they stack in order.
        readAllView.setId(R.id.txt_all_comment);
        RelativeLayout.LayoutParams readAllLayoutParams = new
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        readAllView.setLayoutParams(readAllLayoutParams);
        readAllView.setPadding(0, 0, 0, DensityUtils.dp2px(16));
        readAllView.setText(contextt.getString(R.string.read_all_comments));
        readAllView.setTextColor(this.getResources().getColor(R.color.secondary_color_01));
        readAllView.setTextSizeWithSp(11);
        // Hidden until renderComments sees more than three comments.
        readAllView.setVisibility(GONE);

        addView(readAllView);

        //评论1
        comment1View = new AtFriendsTextView(contextt, attrs);
        comment1View.setId(R.id.comment_1);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(BELOW, R.id.txt_all_comment);
        comment1View.setLayoutParams(layoutParams1);
        comment1View.setClickable(true);
        comment1View.setIncludeFontPadding(false);
        comment1View.setTextColor(this.getResources().getColor(R.color.main_color));
        comment1View.setTextSize(14);
        comment1View.setVisibility(GONE);
        addView(comment1View);

        //评论2
        comment2View = new AtFriendsTextView(contextt, attrs);
        comment2View.setId(R.id.comment_2);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(BELOW, R.id.comment_1);
        comment2View.setLayoutParams(layoutParams2);
        comment2View.setPadding(0, DensityUtils.dp2px(10), 0, 0);
        comment2View.setClickable(true);
        comment2View.setIncludeFontPadding(false);
        comment2View.setTextColor(this.getResources().getColor(R.color.main_color));
        comment2View.setTextSize(14);
        comment2View.setVisibility(GONE);
        addView(comment2View);

        //评论3
        comment3View = new AtFriendsTextView(contextt, attrs);
        comment3View.setId(R.id.comment_3);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(BELOW, R.id.comment_2);
        comment3View.setLayoutParams(layoutParams3);
        comment3View.setPadding(0, DensityUtils.dp2px(10), 0, 0);
        comment3View.setClickable(true);
        comment3View.setIncludeFontPadding(false);
        comment3View.setTextColor(this.getResources().getColor(R.color.main_color));
        comment3View.setTextSize(14);
        comment3View.setVisibility(GONE);
        addView(comment3View);

        readAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contextRef != null && contextRef.get() != null && listenerRef != null
                        && listenerRef.get() != null) {
                    listenerRef.get().onGuestAction((Activity) contextRef.get());
                }
            }
        });

        // Called last because it collects all three rows, which must already exist.
        bindCommentViews();
    }

    protected void bindCommentViews() {
        commentViews = Arrays.asList(comment1View, comment2View, comment3View);
        for (AtFriendsTextView commentView : commentViews) {
            // 绑定评论事件
            commentView.setOnClickListener(this.clickListener);
        }
    }

    /**
     * A field initializer runs before the constructor body, so this listener is already set when
     * bindCommentViews attaches it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (contextRef != null && contextRef.get() != null && listenerRef != null
                        && listenerRef.get() != null) {
                    listenerRef.get().onGuestAction((Activity) contextRef.get());
                }
            } catch (Exception ex) {
                // Catches, for example, a context that is not an Activity failing the cast.
                CrashReporter.report(ex);
            }
        }
    };

    public CommentData getCommentData() {
        return data;
    }

    @Override
    public void setData(CommentData data) {
        this.data = data;
        // A failure while building the rows is logged. The "read all" entry may already be
        // updated, but the three rows keep the previous item's content.
        try {
            renderComments();
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    private void renderComments() throws Exception {
        // Null data leaves every view as it was.
        if (data == null) {
            return;
        }
        // If the weakly held context is gone, the getString calls below throw, and setData logs
        // the failure.
        Context context = contextRef.get();
        List<Comment> comments;
        // A null list renders as empty, so no row of the previous item stays shown.
        comments = data.comments != null ? data.comments : new ArrayList<Comment>();

        // 评论数超过3条时显示全部评论入口
        if (data.commentCount > 3) {
            readAllView.setText(String.format(context.getString(R.string.all_comments),
                    String.valueOf(data.commentCount)));
            this.readAllView.setVisibility(VISIBLE);
        } else {
            this.readAllView.setVisibility(GONE);
        }

        List<SpannableString> ssList = new ArrayList<>();
        List<String> comment = new ArrayList<>();
        // Spans are built for every comment, but only the first three are shown below.
        for (int i = 0, length = comments.size(); i < length; i++) {
            StringBuilder sb = new StringBuilder();
            Comment cmt = comments.get(i);

            StringBuilder reply = new StringBuilder();
            StringBuilder nickname = new StringBuilder();

            User author = cmt.user;
            String authorName = null;
            // When the post's owner user is known and wrote this comment, the author gets the
            // original-author remark. setRemark changes the User object held in the comment
            // itself.
            if (isLoggedInAuthor()) {
                if (data.show.owner.getUser().uid == author.uid) {
                    author.setRemark(context.getString(R.string.original_author));
                    authorName = author.getNameWithRemark();
                } else {
                    authorName = author.getName();
                }
            } else {
                authorName = author.getName();
            }
            User replayUser = null;
            // A reply is detected from a non-empty reply name. It adds a space plus the reply
            // word, then a space plus the target's name, with the remark if the target is the post
            // owner.
            if (!TextUtils.isEmpty(cmt.suname)) {
                replayUser = new User();
                replayUser.setUid(cmt.replyUid);
                replayUser.name = cmt.suname;
                reply.append(' ').append(context.getString(R.string.reply));
                nickname.append(' ');
                if (isLoggedInAuthor()) {
                    if (data.show.owner.getUser().uid == replayUser.uid) {
                        cmt.initReplyRemark(contextRef.get());
                        nickname.append(cmt.getReplyNameWithRemark());
                    } else {
                        nickname.append(cmt.getReplyName());
                    }
                } else {
                    nickname.append(cmt.getReplyName());
                }
            }

            // The comment body is kept apart from the name spans and prefixed with a full-width
            // colon.
            comment.add("：" + cmt.content);

            // 用户名评论内容
            sb.append(authorName).append(reply).append(nickname);
            SpannableString s = new SpannableString(sb.toString());
            s.setSpan(null, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reply-name span starts after the author and reply words. Example: author length
            // 3 and reply text length 6 give start 9, and a nickname of length 4 is spanned from 9
            // to 13, including its leading space.
            int start = authorName.length() + reply.length();
            // 设置样式
            s.setSpan(new UserClickSpan(author, new WeakReference<Context>(getContext()), listenerRef), 0,
                    authorName.length(), 0);
            // With no reply, the user is null and the nickname is empty, so this span has zero
            // length.
            s.setSpan(new UserClickSpan(replayUser, new WeakReference<Context>(getContext()), listenerRef),
                    start, start + nickname.length(), 0);
            ssList.add(s);
        }

        // Always walks the three rows. With two comments, rows one and two show and row three is
        // hidden; with five, only the first three appear.
        for (int i = 0; i < 3; i++) {
            AtFriendsTextView view = this.commentViews.get(i);
            if (i < ssList.size()) {
                SpannableString s = ssList.get(i);
                view.setDataWithSpan(comment.get(i), s, true);
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }


    /**
     * True only when the show, its owner and the owner's user are all present; both remark checks
     * rely on this before reading the owner's uid.
     */
    private boolean isLoggedInAuthor() {
        return data.show != null && data.show.owner != null && data.show.owner.getUser() != null;
    }

    @Override
    public void setListener(FeedActionListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }
    /**
     * Styles a name as bold without an underline. A tap leads to the guest action whichever user
     * the span carries.
     */
    static class UserClickSpan extends ClickableSpan {
        private User user = null;
        private WeakReference<Context> contextRef;
        private WeakReference<FeedActionListener> listenerRef;

        public UserClickSpan(User user, WeakReference<Context> contextRef,WeakReference<FeedActionListener> listenerRef) {
            this.user = user;
            this.contextRef = contextRef;
            this.listenerRef = listenerRef;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The styling applies only while the context is still alive.
            if (contextRef != null && contextRef.get() != null) {
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }

        @Override
        public void onClick(View view) {
            if(contextRef != null && contextRef.get() != null && listenerRef != null
                    && listenerRef.get() != null) {
                listenerRef.get().onGuestAction((Activity) contextRef.get());
            }
        }
    }
}
