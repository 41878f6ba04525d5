/*
 * A feed row that shows a one-line tap target for commenting on a CommentGroup, restoring any
 * unsent draft and a reply-to hint. setData stores the group and refreshDraft syncs the input's
 * text and hint from it. Comment operation events from EventBus for the same group re-run setData
 * when the soft input hides or an upload fails. Tapping posts a CommentEditEvent with the group
 * and row position after privacy and login checks. The view registers with the default EventBus on
 * construction and unregisters on StartEvent, or on LiveReplayExitEvent when its context is a
 * LiveReplayListActivity.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.events.CommentEditEvent;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.helpers.events.StartEvent;
import com.quaronia.main.helpers.events.LiveReplayExitEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.activities.LiveReplayListActivity;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.ScreenUtils;
import login.LoginChecker;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class AddCommentView extends RelativeLayout implements FeedItemView<CommentGroup> {

    private static final String TAG = "AddCommentView";

    /**
     * Held weakly; the reply hint and the click handler read it through get(), which yields null
     * once the context has been collected.
     */
    private final WeakReference<Context> contextRef;

    private CommentGroup commentGroup;

    /**
     * Set through setPosition and forwarded unchanged in the CommentEditEvent posted on click.
     */
    private int position;

    protected AtFriendsTextView inputView;

    public AddCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);

        // AbsListView params let this view be used directly as a list row, filling the width and
        // wrapping its height.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);

        // Built with the same attrs, so XML attributes given to this layout also reach the text
        // view.
        this.inputView = new AtFriendsTextView(context, attrs);
        this.inputView.setLayoutParams(lp);
        this.inputView.setPadding(ScreenUtils.dp2px(16f), ScreenUtils.dp2px(4f), ScreenUtils.dp2px(16f), ScreenUtils.dp2px(16f));
        this.inputView.setEllipsize(TextUtils.TruncateAt.END);
        this.inputView.setHint(R.string.say_some_tips);
        this.inputView.setMaxLines(1);
        this.inputView.setTextColor(getResources().getColor(R.color.main_color));
        this.inputView.setHintTextColor(getResources().getColor(R.color.hint_text_color));
        this.inputView.setTextSize(12f);
        this.addView(this.inputView);

        this.setupClickListener();

        // EventBus throws if a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregister() {
        // Failures are only printed so they never escape the event handlers that call this.
        try {
            if (EventBus.getDefault().isRegistered(AddCommentView.this)) {
                EventBus.getDefault().unregister(AddCommentView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches only when both groups are non-null, share a type and have the same id for that kind;
     * for example, two distinct live replay groups with lid 7 match. Any exception, such as a
     * missing liveReplay, yields false.
     */
    private boolean isSameGroup(CommentGroup commentGroup) {
        try {
            if (commentGroup != null && this.commentGroup != null && commentGroup.type == this.commentGroup.type) {
                if (CommentGroup.isLiveReplay(commentGroup)) {
                    return commentGroup.liveReplay.lid == this.commentGroup.liveReplay.lid;
                } else if (commentGroup.isTradeDynamic()) {
                    return commentGroup.tradeDynamic.id == this.commentGroup.tradeDynamic.id;
                } else {
                    return commentGroup.show.id == this.commentGroup.show.id;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    // Restores the draft text and shows a reply prompt as hint when replying to another user.
    private void refreshDraft() {
        // Kept so setHint runs only when the computed hint differs from the current one.
        CharSequence oldHint = this.inputView.getHint();
        CharSequence hint = null;
        // With no usable draft, the group's draft and reply target are cleared, the input is
        // emptied and the default hint is chosen.
        if (this.commentGroup == null || this.commentGroup.draftComment == null || TextUtils.isEmpty(this.commentGroup.draftComment.content)) {
            if (this.commentGroup != null) {
                this.commentGroup.userReply = null;
                this.commentGroup.draftComment = null;
            }
            if (!TextUtils.isEmpty(this.inputView.getText())) {
                this.inputView.setText("");
            }
            hint = getContext().getString(R.string.say_some_tips);
        }
        // A reply to another user overrides the default hint; a reply target that is the current
        // user is dropped. With a non-empty draft and no reply, hint stays null and the current
        // hint is kept.
        if (this.commentGroup != null && this.commentGroup.userReply != null && !this.commentGroup.userReply.isMe()) {
            hint = String.format(
                    this.contextRef.get().getString(R.string.reply_comment),
                    this.commentGroup.userReply.getName());
        } else if (this.commentGroup != null) {
            this.commentGroup.userReply = null;
        }

        if (this.commentGroup != null && this.commentGroup.draftComment != null && !TextUtils.isEmpty(this.commentGroup.draftComment.content)) {
            this.inputView.setText(commentGroup.draftComment.content);
        }

        // For example, an empty draft on a group replying to someone else sets the reply hint;
        // calling again with the same group finds it equal and skips setHint.
        if (hint != null && !oldHint.equals(hint)) {
            this.inputView.setHint(hint);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentOperationEvent event) {
        try {
            // Every row receives every event, so each ignores events for other groups.
            if (!isSameGroup(event.commentGroup)) {
                return;
            }

            if (event.type == CommentOperationEvent.CommentEventType.TYPE_HIDE_SOFT_INPUT) {
                // When the keyboard hides, an empty draft is discarded before the row refreshes,
                // so the default hint returns.
                if (event.commentGroup.draftComment == null || TextUtils.isEmpty(event.commentGroup.draftComment.content)) {
                    event.commentGroup.draftComment = null;
                }
                this.setData(event.commentGroup);
            } else if (event.type == CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_FAILED) {
                this.setData(event.commentGroup);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setType(FeedType feedType) {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter cl) {

    }

    @Override
    public CommentGroup getData() {
        return this.commentGroup;
    }

    @Override
    public void setData(CommentGroup commentGroup) {
        this.commentGroup = commentGroup;
        refreshDraft();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartEvent event) {
        // After this the view stops reacting to all comment events until it is constructed again.
        this.unregister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveReplayExitEvent event) {
        if (this.contextRef != null &&
                this.contextRef.get() instanceof LiveReplayListActivity) {
            this.unregister();
        }
    }

    protected void setupClickListener() {
        this.inputView.setOnClickListener(clickListener);
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                return;
            }
            if (!LoginChecker.checkLogin()) {
                return;
            }

            // Whitespace-only input clears the draft and reply target so the editor opens without
            // them.
            if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
                commentGroup.draftComment = null;
                commentGroup.userReply = null;
            }

            EventBus.getDefault().post(new CommentEditEvent(contextRef.get(), commentGroup, CommentEditEvent.CommentActionType.TYPE_ADD_COMMENT, position, 0));
        }
    };
}
