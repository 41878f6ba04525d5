/*
 * Renders up to three comments of a feed item as colored text lines plus a "more comments"
 * counter. Tapping a line forwards it to the feed listener, and long-pressing one sends its text
 * to the host activity to copy. setData builds one SpannableString per comment, fills the three
 * fixed TextViews in order and hides the unused ones. initCommentViews must have put those three
 * views into commentViews before setData or any click handler runs. The handlers map the tapped
 * view's id back to an index in data.comments through getIndexByViewId.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.DisplayUtils;
import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.IndexCommentsData;

@EViewGroup
public class IndexCommentsView extends LinearLayout implements FeedItemView<IndexCommentsData> {

    private static final String tag = IndexCommentsView.class.getSimpleName();
    public IndexCommentsData data;
    /**
     * Held weakly so this view does not keep the listener alive; it stays null until setListener
     * is called.
     */
    public WeakReference<FeedItemListener> listener;
    @ViewById
    protected TextView firstComment, secondComment, thirdComment, moreCountText;
    /**
     * The order in this list is the index order that setData and getIndexByViewId both rely on:
     * first is 0, second is 1, third is 2.
     */
    private List<TextView> commentViews = new ArrayList<>();
    private int position = 0;
    private int contentColor = Color.parseColor("#252525");
    private int nameColor = Color.parseColor("#245f93");

    public IndexCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dimen10 = DisplayUtils.dp2px(10.0F);
        this.setOrientation(VERTICAL);
        this.setPadding(dimen10, 0, dimen10, DisplayUtils.dp2px(20.0F));
        this.setBackgroundColor(Color.WHITE);
    }

    @AfterViews
    protected final void initCommentViews() {
        // Must run before setData, which reads commentViews at indexes 0 to 2.
        commentViews.add(firstComment);
        commentViews.add(secondComment);
        commentViews.add(thirdComment);
    }

    @Click
    public final void onCommentClick(View v) {
        // Any exception here is printed and dropped instead of failing the tap, for example a null
        // listener reference before setListener or an index past the end of data.comments.
        try {
            if (listener.get() != null) {
                int index = getIndexByViewId(v);
                // Sends the tapped comment's id, so the comment action is tied to that comment
                // rather than to the whole item.
                listener.get().onAction(this.data.item, CommentMode.MAKE_COMMENT, this.data.comments.get(index).id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int getIndexByViewId(View v) {
        int index = 0;
        // Any id other than the second or third comment falls through to 0, so the first comment
        // and any unexpected view both map to index 0.
        switch (v.getId()) {
            case R.id.second_comment:
                index = 1;
                break;
            case R.id.third_comment:
                index = 2;
                break;
        }
        return index;
    }

    @LongClick
    public final void onCommentLongClick(View v) {
        int index = getIndexByViewId(v);

        // The text is copied only when the context is MainActivity itself; under any other host a
        // long press does nothing.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).copyText(this.data.comments.get(index).content);
        }
        new StringBuilder("long click index is: ").append(index);
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false tells the framework this view's drawing never overlaps itself, so it can
        // skip an offscreen layer when alpha is applied.
        return false;
    }

    @Override
    public void setListener(FeedItemListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setData(IndexCommentsData data) {
        this.data = data;
        List<Comment> comments = data.comments;
        Context context = getContext();

        // commentCount is separate from comments.size(). A count of 5 shows the more_comments text
        // with "5" filled in, while a count of 3 or less hides the label.
        if (data.commentCount > 3) {
            moreCountText.setVisibility(VISIBLE);
            moreCountText.setText(String.format(context.getString(R.string.more_comments), String.valueOf(data.commentCount)));
        } else {
            moreCountText.setVisibility(GONE);
        }

        List<SpannableString> commentList = new ArrayList<>();
        int size = comments.size();
        for (int i = 0; i < size; i++) {
            StringBuilder sb = new StringBuilder();
            Comment comment = comments.get(i);
            String user = "";
            // A comment with no user is shown under the current user's name.
            if (comment.user == null) {
                user = Me.getCurrentUser().getName();
            } else {
                user = comment.user.getName();
            }
            String reply = "";
            String replyUser = "";
            // A non-empty suname marks the comment as a reply, so the reply label and that name go
            // between the author and the content.
            if (comment.suname != null && !comment.suname.equals("")) {
                reply = context.getString(R.string.reply);
                replyUser = comment.suname;
            }

            String content = "：" + comment.content;

            sb.append(user).append(reply).append(replyUser).append(content);

            SpannableString ss = new SpannableString(sb.toString());
            ss.setSpan(null, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Example: user "Ann", a reply label of 2 characters, suname "Bo" and content "：hi"
            // give lstart=3 and lend=3+2+2=7. The spans are then name color [0,3), content color
            // [3,5), name color [5,7) and content color [7,10). Without a reply, both middle spans
            // are empty and the content starts at user.length().
            int lstart = user.length();
            int lend = lstart + replyUser.length() + reply.length();

            ss.setSpan(new ForegroundColorSpan(nameColor), 0, user.length(), 0);

            ss.setSpan(new ForegroundColorSpan(contentColor), lstart,
                    lstart + reply.length(), 0);

            ss.setSpan(new ForegroundColorSpan(nameColor), lstart + reply.length(),
                    lstart + reply.length() + replyUser.length(), 0);

            ss.setSpan(new ForegroundColorSpan(contentColor), lend,
                    lend + content.length(), 0);

            commentList.add(ss);

        }

        // Always walks exactly three slots. Comments past the third are built but not shown, and
        // empty slots are hidden so a reused view drops its earlier text.
        for (int i = 0; i < 3; i++) {
            if (i < commentList.size()) {
                SpannableString ss = commentList.get(i);
                commentViews.get(i).setText(ss);
                commentViews.get(i).setVisibility(VISIBLE);
            } else {
                commentViews.get(i).setVisibility(GONE);
            }
        }
    }
}
