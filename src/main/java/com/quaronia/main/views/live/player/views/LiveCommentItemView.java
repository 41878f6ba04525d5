/*
 * One row of the live comment list, bound through Bindable with a position, a LiveComment and a
 * weakly held item listener. setData chooses the row text from the comment and then posts
 * refreshRunnable through HandlerUtils. A subclass assigns the child views. This class sets the
 * row padding and holds the click and long-click listeners the subclass attaches.
 */
package com.quaronia.main.views.live.player.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.view.LiveCircleAvatarView;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import unnamed.Bindable;
import unnamed.DisplayUtils;
import unnamed.HandlerUtils;
import unnamed.ItemClickListener2;
import unnamed.ItemListener;
import unnamed.ItemLongClickListener;
import unnamed.ItemRefreshRunnable;

public class LiveCommentItemView extends RelativeLayout implements Bindable {
    private static final Pattern MENTION_PATTERN = Pattern.compile("(.*?)(@[a-zA-Z0-9|_|\\-|\u4e00-\u9fa5]{2,40})(.*)");
    private static final String TAG = LiveCommentItemView.class.getSimpleName();
    /**
     * Vertical padding of 5 dp, converted once from the first row's context and shared by every
     * later row; -1 means not yet computed.
     */
    private static int defaultPadding = -1;
    /**
     * Weak, so the row does not keep its listener alive.
     */
    public WeakReference<ItemListener> listenerRef;
    public LiveComment comment;
    public LiveCircleAvatarView avatarView;
    public boolean canStartNewActivity = true;
    protected NiceEmojiconTextView contentView;
    View.OnLongClickListener longClickListener = new ItemLongClickListener(this);
    View.OnClickListener clickListener = new ItemClickListener2(this);
    private int position;
    private Runnable refreshRunnable = new ItemRefreshRunnable(this);
    private WeakReference<Context> contextRef;

    public LiveCommentItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        if (defaultPadding == -1) {
            defaultPadding = DisplayUtils.dpToPx(getContext(), 5f);
        }
        setPadding(0, defaultPadding, 0, defaultPadding);
    }

    public void setCanStartNewActivity(boolean start) {
        this.canStartNewActivity = start;
    }


    /**
     * Text choice: displayText if set; otherwise type 2 shows the content alone. With no
     * targetName the text is "user: content", for example "Ann: hi". With a target it uses the
     * audience_comment_text resource with user and target, followed by ": content". The brief is
     * stored before the try, so a null brief is kept. Its exception, like any other here, is
     * printed and swallowed, leaving the earlier text on screen.
     */
    public void setData(LiveComment brief) {
        comment = brief;
        try {
            if (comment.displayText != null) {
                contentView.setText(comment.displayText);

            } else {
                if (2 == comment.type) {
                    contentView.setText(comment.content);
                } else {
                    if (TextUtils.isEmpty(comment.targetName)) {
                        contentView.setText(comment.userName + ": " + comment.content);
                    } else {
                        contentView.setText(String.format(getContext().getString(R.string.audience_comment_text), comment.userName, comment.targetName) + ": " + comment.content);
                    }
                }
            }
            HandlerUtils.post(refreshRunnable);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        listenerRef = new WeakReference<>(listener);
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
    public final Object getData() {
        return comment;
    }

    @Override
    public void setData(Object data) {
        setData((LiveComment) data);
    }
}
