/*
 * Builds, in code, a single-line comment entry row for guest users: a hint-bearing text field
 * above a thin separator line. Tapping the text forwards to the listener's guest action with the
 * hosting Activity instead of opening an editor. The view subscribes to EventBus when constructed.
 * Comment-status events for the same post re-render the draft text and hint through
 * setData/updateViews, and the two destroy events unregister it. Context and listener are held
 * weakly, so actions are skipped silently once either is gone.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.helpers.events.DestroyFeedAddCommentViewEvent;
import com.quaronia.main.helpers.events.DestroyReplayListAddCommentEvent;
import com.quaronia.main.helpers.events.FeedCommentStatusEvent;
import com.quaronia.main.live.activities.LiveReplayListActivity;
import com.quaronia.main.views.AtFriendsTextView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommentData;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedActionListener;
import com.quaronia.main.feed.data.FeedType;
import unnamed.PositionedDataView;

public class AddCommentViewForGuest extends RelativeLayout implements PositionedDataView<CommentData> {

    protected AtFriendsTextView addCommentText;

    /**
     * Shared with the caller, not copied: updateViews clears replyUser and draftComment on this
     * same object.
     */
    private CommentData data;
    private WeakReference<FeedActionListener> listenerRef;
    private int position;
    private WeakReference<Context> contextRef;

    @Override
    public CommentData getData() {
        return this.getCommentData();
    }

    public AddCommentViewForGuest(Context contextt, AttributeSet attrs) {
        super(contextt, attrs);
        contextRef = new WeakReference<>(contextt);

        // Sized as a 68dp-high list row; this layout params type matters only when the parent is
        // an AbsListView.
        this.setLayoutParams(new AbsListView.LayoutParams
                (AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(68)));

        int padding = DensityUtils.dp2px(16);
        setPadding(padding, 0, padding, 0);

        //输入框
        addCommentText = new AtFriendsTextView(contextt, attrs);
        RelativeLayout.LayoutParams addTextLayoutParams = new
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addTextLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        // The text's bottom edge sits 32dp above the row bottom while the separator sits 24dp
        // above it, so the line runs just under the text.
        addTextLayoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(32));
        addCommentText.setLayoutParams(addTextLayoutParams);
        addCommentText.setEllipsize(TextUtils.TruncateAt.END);
        addCommentText.setHint(R.string.say_some_tips);
        addCommentText.setMaxLines(1);
        addCommentText.setTextColor(this.getResources().getColor(R.color.main_color));
        addCommentText.setHintTextColor(this.getResources().getColor(R.color.secondary_color_01));
        addCommentText.setTextSize(14);
        addView(addCommentText);

        //底部分隔线
        View bottomLineView = new View(contextt, attrs);
        LayoutParams layoutParams = new
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(24));
        bottomLineView.setLayoutParams(layoutParams);
        bottomLineView.setBackgroundColor(this.getResources().getColor(R.color.split_line_color));
        addView(bottomLineView);

        // EventBus throws if an already-registered subscriber registers again, so the check guards
        // against a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        addCommentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contextRef != null && contextRef.get() != null && listenerRef != null
                        && listenerRef.get() != null) {
                    // The context must be an Activity; any other Context type fails this cast.
                    listenerRef.get().onGuestAction((Activity) contextRef.get());
                }
            }
        });
    }

    /**
     * Delivered on the main thread because it updates views. Only events for the post this row
     * shows are handled. Hiding the soft input turns an empty draft into null before re-rendering,
     * and a failed upload re-renders with the event's data so the draft text comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedCommentStatusEvent event) {
        try {
            if (isSameComment(event.data)) {
                if (event.type == FeedCommentStatusEvent.Type.TYPE_HIDE_SOFT_INPUT) {
                    if (event.data.draftComment == null || TextUtils.isEmpty(event.data.draftComment.content)) {
                        event.data.draftComment = null;
                    }
                    this.setData(event.data);
                } else if (event.type == FeedCommentStatusEvent.Type.TYPE_UPLOAD_COMMENT_FAILED) {
                    this.setData(event.data);
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    /**
     * Two entries match when their types are equal and, for live items, the live ids match, or
     * otherwise the show ids match. A null live or show on either side throws, which is logged and
     * treated as no match.
     */
    private boolean isSameComment(CommentData other) {
        boolean same = false;
        try {
            if (other != null && this.data != null && other.type == this.data.type) {
                if (CommentData.isLive(other)) {
                    same = other.live.id == this.data.live.id;
                } else {
                    if (other.show.id == this.data.show.id) {
                        same = true;
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
        return same;
    }

    /**
     * Unregisters on any feed-destroy event, whatever the host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyFeedAddCommentViewEvent event) {
        unregisterBus();
    }

    /**
     * Only rows hosted by LiveReplayListActivity unregister here; other hosts keep receiving
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyReplayListAddCommentEvent event) {
        if (contextRef != null && contextRef.get() instanceof LiveReplayListActivity) {
            unregisterBus();
        }
    }

    private void unregisterBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public CommentData getCommentData() {
        return data;
    }

    @Override
    public void setData(CommentData data) {
        this.data = data;
        updateViews();
    }

    /**
     * With no non-empty draft, the reply target and draft are cleared, the text is emptied and the
     * default hint is chosen. Because replyUser is cleared in that branch, a reply hint appears
     * only together with a draft. Example: draft "hi" and a reply target who is not the current
     * user gives text "hi" and the reply hint built from that user's name. A reply target who is
     * the current user is dropped.
     */
    private void updateViews() {
        CharSequence oldHint = addCommentText.getHint();
        String hint = null;
        if (data == null || data.draftComment == null || TextUtils.isEmpty(data.draftComment.content)) {
            if (data != null) {
                data.replyUser = null;
                data.draftComment = null;
            }
            if (!TextUtils.isEmpty(addCommentText.getText())) {
                addCommentText.setText("");
            }
            hint = this.getContext().getString(R.string.say_some_tips);
        }
        if ((data != null && data.replyUser != null && !data.replyUser.isSelf())) {
            hint = String.format(contextRef.get().getString(R.string.reply_comment), data.replyUser.getName());
        } else if (data != null) {
            data.replyUser = null;
        }
        if ( data != null && data.draftComment != null && !TextUtils.isEmpty(data.draftComment.content)) {
            addCommentText.setText(data.draftComment.content);
        }
        // The hint is reset only when a new one was chosen and it differs from the one shown.
        if (hint != null && !oldHint.equals(hint)) {
            addCommentText.setHint(hint);
        }
    }

    @Override
    public void setListener(FeedActionListener listener) {
        // Only a weak reference is kept, so the caller must hold the listener strongly or taps do
        // nothing.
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

    /**
     * The feed type does not affect this row.
     */
    @Override
    public void setType(FeedType type) {

    }

}
