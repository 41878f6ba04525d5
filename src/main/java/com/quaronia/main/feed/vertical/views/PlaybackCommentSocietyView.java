/*
 * Shows one comment in a replay: avatar, name, relative time, and the content, which can start
 * with a reply prefix naming the replied-to user in bold as a clickable span. The
 * PlaybackCommentSocietyView_ subclass binds the child fields and then calls initListeners;
 * setData stores the comment and fills the views. A click on the row or the text passes the author
 * to the weakly held listener's onUserFollow, a long press reports onCommentClick, and avatar or
 * name clicks report onUserClickAction. Each of these handlers catches and prints any exception,
 * such as when no listener was set.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.SysUtilsNew;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.playback_comment_view)
public class PlaybackCommentSocietyView extends RelativeLayout implements FeedItemView<Comment> {
    private static final String TAG = PlaybackCommentSocietyView.class.getSimpleName();
    @ViewById(R.id.txt_time)
    protected TextView timeView;
    @ViewById(R.id.txt_comment)
    protected AtFriendsTextView contentView;
    @ViewById(R.id.avatar)
    protected AvatarView avatarView;
    @ViewById(R.id.txt_user)
    protected TextView nameView;
    private OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Since this returns false, the long press is not consumed and the click handler can
            // still fire when the finger lifts, so onUserFollow may follow onCommentClick.
            try {
                listenerRef.get().onCommentClick(comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    };
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Sends a new User copying uid, name and remarkName; a comment without a user
                // still passes an empty User.
                User user = new User();
                if (comment.user != null) {
                    user.setUid(comment.user.uid);
                    user.name = comment.user.name;
                    user.remarkName = comment.user.remarkName;
                }
                listenerRef.get().onUserFollow(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private WeakReference<CommentActionListenerAdapter> listenerRef;
    private WeakReference<Context> contextRef;
    private Comment comment;
    private int position;


    public PlaybackCommentSocietyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Formats with the second pattern of datetime_format_comment in the current locale, so the
     * array needs at least two entries.
     */
    public static String formatCommentTime(long time) {
        String[] formats = NiceApplication.getApplication().getResources().getStringArray(R.array.datetime_format_comment);
        Locale locale = SysUtilsNew.getCurrentLocale(NiceApplication.getApplication());
        return SysUtilsNew.formatTimeSimple(time, formats[1], locale);
    }


    private void updateViews() {
        // A null comment returns with every view unchanged.
        if (this.comment == null) return;
        // Only the header lines are guarded here; the reply prefix below runs outside the try.
        try {
            User user = this.comment.user;
            // Time is shown relative to the current clock, not in a fixed format.
            timeView.setText(AppUtils.formatRelativeTime(NiceApplication.getApplication(), this.comment.time, System.currentTimeMillis()));
            nameView.setText(user != null ? user.getName() : "");
            avatarView.setData(user);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder replyBuilder = new StringBuilder();
        String replyHead = "";
        String replyUserName = "";
        String replyTail = "";
        // The prefix appears only for a non-empty suname; otherwise all three parts stay empty and
        // the spans below are zero-length at 0.
        if (this.comment.suname != null && !this.comment.suname.isEmpty()) {
            replyHead = contextRef.get().getString(R.string.reply);
            replyUserName = this.comment.suname;
            replyTail = "：";
        }
        String replyContent = this.comment.content;
        replyBuilder.append(replyHead).append(replyUserName).append(replyTail);
        SpannableString replySpannable = new SpannableString(replyBuilder.toString());
        replySpannable.setSpan(null, 0, replySpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The name spans start after the head text. For example, a 2-character head and "Bob" give
        // spans from 2 to 5, with the "：" left outside them.
        int start = replyHead.length();
        // The mention span carries only the name, with no uid.
        replySpannable.setSpan(new UserMentionSpan(replyUserName), start, replyUserName.length() + start, 0);
        replySpannable.setSpan(new StyleSpan(Typeface.BOLD), start, replyUserName.length() + start, 0);

        // The prefix is passed separately from the raw content, and AtFriendsTextView combines
        // them.
        contentView.setDataWithSpan(replyContent, replySpannable, true);
    }

    @AfterViews
    protected void initListeners() {
        // The same handlers are set on both the row and the content text, so taps on either report
        // the same actions.
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
        contentView.setOnClickListener(clickListener);
        contentView.setOnLongClickListener(longClickListener);
    }

    @Click({R.id.avatar, R.id.txt_user})
    protected void onUserClick() {
        try {
            User user = new User();
            // Copies only uid and name, unlike the row click; a null comment or user throws, and
            // the catch prints it.
            user.setUid(this.comment.user.uid);
            user.name = this.comment.user.name;
            listenerRef.get().onUserClickAction(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onLoaded() {
    }

    @Override
    public Comment getData() {
        return comment;
    }

    @Override
    public void setData(Comment dataValue) {
        this.comment = dataValue;
        updateViews();
    }

    public void setCommentData(Comment comment) {
        // Unlike setData, a null comment is ignored here and the previous comment stays bound.
        if (comment != null) {
            setData(comment);
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        // Only a weak reference is kept, so the caller must keep the listener alive for clicks to
        // be reported.
        this.listenerRef = new WeakReference<>(listener);
    }

    /**
     * Inner (non-static) class, because it uses the view's contextRef and resources.
     */
    class UserMentionSpan extends ClickableSpan {
        User user = null;

        public UserMentionSpan(String name) {
            user = new User();
            user.name = name;
        }

        @Override
        public void onClick(View widget) {
            try {
                // Routes to the user URI through a ContextRouteHandler over the weak context; any
                // exception is printed.
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Draws the mention in black without an underline; the bold comes from the StyleSpan
            // over the same range.
            ds.setColor(getResources().getColor(R.color.black));
            ds.setUnderlineText(false);
        }
    }
}
