/*
 * A row in the live comment list that shows an avatar and comment text. It holds the comment, its
 * list position and a weakly held feed listener. setData sends each comment down one of three
 * paths: a notice goes to the avatar task on the UI thread, and rich or non-message content goes
 * to the message task off the UI thread. A plain message has its text set directly. In every path
 * a refresh task is then queued on the UI thread. The static accessors expose private state to
 * code outside the class.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.live.data.LiveComment;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DisplayUtils;
import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.LiveCommentAvatarTask;
import unnamed.LiveCommentClickListener;
import unnamed.LiveCommentLongClickListener;
import unnamed.LiveCommentMessageTask;
import unnamed.LiveCommentRefreshTask;
import unnamed.MainThreadPoster;

@EViewGroup
public class LiveCommentItemView extends RelativeLayout implements FeedItemView<LiveComment> {

    /**
     * Shared by all instances. The value -1 marks it as not yet computed, so the dp-to-pixel
     * conversion runs only for the first row built.
     */
    private static int verticalPadding = -1;
    @ViewById
    public LiveCommentCircleAvatarView avatar;
    @ViewById
    public TextView contentView;

    public LiveComment comment;

    /**
     * Held weakly so this row does not keep the listener reachable.
     */
    private WeakReference<FeedItemListener> listener;

    private int position;

    OnLongClickListener longClickListener = new LiveCommentLongClickListener(this);

    OnClickListener clickListener = new LiveCommentClickListener(this);
    public boolean streaming = true;
    private Runnable refreshTask = new LiveCommentRefreshTask(this);
    private Runnable avatarTask = new LiveCommentAvatarTask(this);
    private Runnable messageTask = new LiveCommentMessageTask(this);

    public LiveCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        context = new WeakReference<Context>(context).get();

        if (verticalPadding == -1) {
            verticalPadding = DisplayUtils.dp2px(5f);
        }

        setPadding(0, verticalPadding, 0, verticalPadding);

    }

    /**
     * Converts a string with HTML tags to a SpannableString.
     */
    public static SpannableString toSpannable(LiveCommentItemView liveCommentItemView, String htmlText) {
        return new SpannableString(Html.fromHtml(htmlText));
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    @Override
    public void setData(LiveComment comment) {

        this.comment = comment;
        // Any exception raised while dispatching is printed and swallowed, so a bad comment does
        // not propagate out of setData.
        try {
            if (this.comment.notice != null) {
                MainThreadPoster.runOnUiThread(avatarTask);
            } else if (this.comment.richContent != null || LiveComment.Type.MESSAGE != this.comment.type) {
                MainThreadPoster.runAsync(messageTask);
            } else {
                this.contentView.setText(this.comment.content);
            }
            MainThreadPoster.runOnUiThread(refreshTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LiveComment getComment(LiveCommentItemView liveCommentItemView) {
        return liveCommentItemView.comment;
    }

    public static String boldHtml(LiveCommentItemView liveCommentItemView, String s) {
        // Non-empty text is wrapped in bold tags, for example "host" becomes "<b>host</b>". Null
        // or empty text is returned as given.
        if (!TextUtils.isEmpty(s)) {
            return "<b>" + s + "</b>";
        }
        return s;
    }

    public static WeakReference getListener(LiveCommentItemView liveCommentItemView) {
        return liveCommentItemView.listener;
    }

    @Override
    public void setListener(FeedItemListener listener) {
        this.listener = new WeakReference<FeedItemListener>(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public static boolean isStreaming(LiveCommentItemView liveCommentItemView) {
        return liveCommentItemView.streaming;
    }

    public static Runnable getAvatarTask(LiveCommentItemView liveCommentItemView) {
        return liveCommentItemView.avatarTask;
    }
}
