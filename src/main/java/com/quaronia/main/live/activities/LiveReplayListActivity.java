/*
 * Shows one user's live replays in a list fragment and hosts the comment input bar under it, with
 * switching between the soft keyboard and an emoji panel. The list and this activity talk through
 * EventBus: a CommentEditEvent opens the input for a new comment or a reply, a CommentGroupEvent
 * picks a comment for the delete/copy context menu, and CommentOperationEvent posts report hiding,
 * success, failure and deletion back. The fields commentGroup, selectedComment, replyUser and
 * commentParams carry the current target from those events to the publish click, and they are
 * cleared after a publish succeeds. setupReplayList runs once the views are injected, because it
 * attaches the keyboard listeners to those views.
 */
package com.quaronia.main.live.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.views.horizontal.OnFeedCommentListener;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.helpers.events.BlankEvent;
import com.quaronia.main.helpers.events.InputPanelEvent;
import com.quaronia.main.helpers.events.CommentEditEvent;
import com.quaronia.main.helpers.events.CommentGroupEvent;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.helpers.events.LiveReplayExitEvent;
import com.quaronia.main.helpers.events.InputResetEvent;
import com.quaronia.main.helpers.managers.comments.CommentPublishError;
import com.quaronia.main.helpers.managers.comments.LiveReplayCommentDataManager;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.live.fragments.ReplayListFragment;
import com.quaronia.main.live.fragments.ReplayListFragment_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.keyboard.multiconflictview.KeyboardConflictHelper;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both emoji callbacks, so taps in the emoji grid insert into commentInput or delete
 * from it.
 */
@EActivity(R.layout.activity_live_replay_list)
public class LiveReplayListActivity extends TitledActivity
        implements NiceEmojiconGridFragment.OnEmojiconClickedListener, NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Delete is added to group 0, since Menu.NONE is 0, and copy to group 1. So setGroupVisible(0,
     * ...) shows or hides only delete, and copy stays visible.
     */
    private static final int MENU_DELETE_ID = 11;
    private static final int MENU_COPY_ID = 12;

    /**
     * Its name fills the title and it is passed to the list fragment. The mention event handler
     * also overwrites it with the picked user.
     */
    @Extra
    protected User user;

    /**
     * Set only when the group's userReply is someone other than the current user; refreshInputHint
     * uses it to choose the reply hint.
     */
    private User replyUser;
    /**
     * Group from the latest list event; publishing, deleting and logging all read its liveReplay,
     * so they depend on an event having set it first.
     */
    private CommentGroup commentGroup;
    /**
     * Target of the context menu; an edit event also sets it to the group's draft so the draft
     * text can be restored.
     */
    private Comment selectedComment;
    /**
     * Request being built for the next publish. Null means a plain comment; a reply edit event
     * preloads it with the REPLY type and the main comment.
     */
    private LiveReplayCommentDataManager.PublishRequest2 commentParams;
    private ReplayListFragment replayListFragment;
    /**
     * Height in dp that the title bar container grows to and shrinks from.
     */
    private static final float PANEL_HEIGHT_DP = 50.5F;
    private static final int ANIMATION_DURATION = 300;
    /**
     * Set when the user leaves to pick someone to mention. Then the keyboard-closed callback keeps
     * the bar open, and onResume reopens the keyboard.
     */
    private boolean awaitingUserConnect = false;
    /**
     * Captured at each edit event; when the input was already showing, postInputStateEvent posts
     * nothing.
     */
    private boolean wasInputVisible = false;

    @ViewById(R.id.main)
    protected RelativeLayout mainLayout;

    @ViewById(R.id.root_view)
    protected KPSwitchRootLinearLayout rootKeyboardLayout;

    @ViewById(R.id.titlebar_container)
    protected RelativeLayout titleBarContainer3;

    @ViewById(R.id.fragment)
    protected FrameLayout fragmentContainer;

    @ViewById(R.id.commentInput)
    protected NiceEmojiEditText commentInput;

    @ViewById(R.id.panel_root)
    protected KPSwitchPanelFrameLayout panelRoot;

    @ViewById(R.id.btnEmoji)
    protected ImageButton emojiButton;

    @ViewById(R.id.edit_comment_layout)
    protected LinearLayout editCommentLayout;

    @ViewById(R.id.btnPublishComment)
    protected Button publishButton;

    @ViewById(R.id.tv_count)
    protected TextView countText;

    /**
     * The two animations check these flags on every frame, so starting an expand silences a
     * running collapse, and the reverse.
     */
    public boolean hidingScreen = false;
    public boolean showingScreen = false;

    /**
     * Scrolling the list closes the input and keeps its text as the group's draft.
     */
    protected OnFeedCommentListener feedCommentListener = new OnFeedCommentListener() {

        @Override
        public void onTouchScroll() {
            hideInputAndSaveDraft();
        }

        @Override
        public void onHideInputContainer() {
        }
    };

    @AfterViews
    protected void setupReplayList() {
        // A failure at any step skips the steps after it; for example, a null user leaves no
        // fragment and no input listeners.
        try {
            getWindow().setBackgroundDrawableResource(R.color.white);
            String nickname = user.getName();
            this.setCenterTitle(String.format(getString(R.string.user_live_publist_base), nickname));

            replayListFragment = ReplayListFragment_.builder().user(user).build();
            replayListFragment.setOnFeedCommentListener(feedCommentListener);
            replaceFragment(R.id.fragment, replayListFragment);

            setupInputListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the keyboard and the emoji panel, then the bar, and resets the toggle icon to the
     * emoji state.
     */
    private void hideCommentPanel() {
        KeyboardConflictHelper.hidePanelAndKeyboard(this.panelRoot);
        editCommentLayout.setVisibility(View.GONE);
        this.emojiButton.setImageResource(R.drawable.icon_emoji);
    }

    /**
     * Returns true only when the input was showing and has now been closed, which lets
     * onBackPressed consume the key. On an exception it returns false, so back proceeds.
     */
    private boolean hideInputAndSaveDraft() {
        boolean isInputVisible = false;

        try {
            if (isInputVisible()) {
                String content = this.commentInput.getText().toString().trim();

                hideCommentPanel();

                if (commentGroup != null) {
                    if (commentGroup.draftComment == null) {
                        commentGroup.draftComment = new Comment();
                    }

                    // Saves the trimmed text as the group's draft; the edit event handler later
                    // sets it as selectedComment and refreshInputHint puts it back into the field.
                    commentGroup.draftComment.content = content;
                    EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_HIDE_SOFT_INPUT));
                }
                isInputVisible = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return isInputVisible;
    }

    /**
     * Skipped when the input was already visible at the edit event. Otherwise it posts the
     * heights, with the container height as keyboard height plus 53dp; for example, a 700px
     * keyboard at density 2 gives 700 + 106 = 806px.
     */
    private void postInputStateEvent(int pageHeight, int containerHeight) {
        if (wasInputVisible) return;

        int screenNum = KeyboardUtils2.getKeyboardHeight(this);
        int inputContainerHeight = screenNum + ScreenUtils.dp2px(53);
        EventBus.getDefault().post(new InputPanelEvent(this, pageHeight, inputContainerHeight, containerHeight));
    }

    /**
     * Below 190 units, as measured by getCommentLength, the counter is hidden. From 190 it shows
     * "n/200", with n in one color below 200 and another from 200 up; for example, 195 gives
     * "195/200" in the first color.
     */
    private void updateCommentCount() {
        if (getCommentLength() < 190) {
            countText.setVisibility(View.GONE);
        } else {
            StringBuilder htmlString = new StringBuilder();
            String color = getCommentLength() < 200 ? "#d6d6d6" : "#e66b20";
            htmlString.append(String.format("<font color=%s>", color));
            htmlString.append(getCommentLength());
            htmlString.append("</font>");
            htmlString.append("/200");
            countText.setText(Html.fromHtml(htmlString.toString()));
            countText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called when a comment is published. If a comment with the same unRealCid is already in the
     * list, it is replaced in place and the method returns early, so the total, draft and input
     * are left unchanged. A null comment skips the list changes but still runs the reset below.
     */
    private void appendLocalComment(Comment data) {
        commentGroup.liveReplay.comments = commentGroup.liveReplay.comments == null ? new ArrayList<Comment>() : commentGroup.liveReplay.comments;

        if (data != null) {
            for (int i = 0; i < commentGroup.liveReplay.comments.size(); i++) {
                Comment t = commentGroup.liveReplay.comments.get(i);
                if (t.unRealCid == data.unRealCid) {
                    // already counted locally, only replace it
                    commentGroup.liveReplay.comments.set(i, data);
                    return;
                }
            }

            commentGroup.liveReplay.comments.add(data);
        }

        commentGroup.comments = null;
        // The preview is the last three comments at most: with 5 comments this is subList(2, 5),
        // and with 2 it is max(0, -1) = 0, so both are kept. subList returns a view backed by the
        // replay's list.
        commentGroup.comments = commentGroup.liveReplay.comments.subList(Math.max(0, commentGroup.liveReplay.comments.size() - 3),
                commentGroup.liveReplay.comments.size());
        commentGroup.draftComment = null;
        commentGroup.total += 1;
        commentGroup.userReply = null;
        commentInput.setText("");
        commentParams = null;
        selectedComment = null;
        // Listeners redraw the group from this event after the counters and input have been reset.
        EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));
    }

    private void hideKeyboardIfVisible() {
        if (isInputVisible()) {
            KeyboardConflictHelper.hidePanelAndKeyboard(this.panelRoot);
        }
    }

    /**
     * Wires the keyboard, the emoji panel, the text watcher and the touch handling; it must run
     * after the views are injected.
     */
    private void setupInputListeners() {
        // Makes the panel use the height set in the panel callback below, not a recommended one.
        this.panelRoot.setIgnoreRecommendHeight(true);
        // When the keyboard closes while the bar shows and the emoji panel does not, the bar is
        // collapsed, unless the user is away picking a mention. Any keyboard close then clears
        // that flag.
        KeyboardUtils2.attach(this, this.panelRoot, visible -> {
            if (!visible) {
                if (this.editCommentLayout != null && editCommentLayout.getVisibility() == View.VISIBLE
                        && this.panelRoot.getVisibility() == View.GONE) {
                    if (!awaitingUserConnect) {
                        emojiButton.setImageResource(R.drawable.icon_emoji);
                        editCommentLayout.setVisibility(View.GONE);
                    }
                }
                awaitingUserConnect = false;
            }
        });

        // Called when the emoji panel opens or closes: opening drops focus and shows the keyboard
        // icon, and closing refocuses the field for typing.
        KeyboardConflictHelper.attach(this.panelRoot, this.emojiButton, this.commentInput, visible -> {
            if (visible) {
                commentInput.clearFocus();
                this.emojiButton.setImageResource(R.drawable.icon_keyboard);
                // The emoji panel takes the keyboard's height, so
                // switching between the two does not shift the layout.
                this.panelRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, KeyboardUtils2.getKeyboardHeight(this)));
            } else {
                commentInput.requestFocus();
                this.emojiButton.setImageResource(R.drawable.icon_emoji);
            }

            int screenNum = KeyboardUtils2.getKeyboardHeight(this);
            int containerHeight = screenNum + ScreenUtils.dp2px(53);

            // Only the container height is known here, so the other fields get -1.
            EventBus.getDefault().post(new InputPanelEvent(this, -1, -1, containerHeight, -1));
        });

        this.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, even whitespace, enables publishing; the publish click trims the
                // content.
                publishButton.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommentCount();
            }


        });

        // Returns false so the EditText still handles the touch itself, for example placing the
        // cursor.
        this.commentInput.setOnTouchListener((v, event) -> {
            if (isPanelVisible()) {
                this.emojiButton.setImageResource(R.drawable.icon_emoji);
            } else {
                commentInput.requestFocus();
            }
            return false;
        });
    }

    /**
     * Called when a comment is submitted. Unlike appendLocalComment, it stamps sid with the
     * replay's lid, appends with no duplicate check, keeps selectedComment and hides the keyboard.
     */
    private void appendNewComment(Comment data) {
        if (data != null) {
            data.sid = commentGroup.liveReplay.lid;
            commentGroup.liveReplay.comments = commentGroup.liveReplay.comments == null ? new ArrayList<Comment>() : commentGroup.liveReplay.comments;
            commentGroup.liveReplay.comments.add(data);
        }

        commentGroup.comments = null;
        commentGroup.comments = commentGroup.liveReplay.comments.subList(Math.max(0, commentGroup.liveReplay.comments.size() - 3),
                commentGroup.liveReplay.comments.size());
        commentGroup.draftComment = null;
        commentGroup.total += 1;
        commentGroup.userReply = null;
        commentParams = null;
        commentInput.setText("");
        EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));
        hideKeyboardIfVisible();
    }

    @Click(R.id.btnPublishComment)
    protected void onBtnCommentClick() {
        try {
            // With no reply prepared by an edit event, the request defaults to a plain comment on
            // the replay.
            if (this.commentParams == null) {
                commentParams = new LiveReplayCommentDataManager.PublishRequest2();
                commentParams.type = LiveReplayCommentDataManager.CommentTargetType.COMMENT;
            }

            commentParams.liveReplay = commentGroup.liveReplay;
            commentParams.content = commentInput.getText().toString().trim();
            LiveReplayCommentDataManager commentManger = new LiveReplayCommentDataManager(this, commentParams);

            // Each outcome updates the shared group and posts a CommentOperationEvent so the list
            // can redraw.
            commentManger.setListener(new LiveReplayCommentDataManager.CommentListener() {
                @Override
                public void onCommentFailed() {
                }

                @Override
                public void onReplySubmitted(Comment comment, ReplyComment replyComment, ReplyComment childReply) {

                }

                // A published reply resets the hint, the reply target and the draft, and counts
                // one more item in the group total.
                @Override
                public void onReplyPublished(Comment c, ReplyComment comment, ReplyComment child) {
                    // 回复成功
                    ToastUtils.show(LiveReplayListActivity.this, "回复成功");
                    commentInput.setText("");
                    commentInput.setHint(getResources().getString(R.string.add_comment));
                    replyUser = null;
                    commentParams = null;
                    selectedComment = null;
                    commentGroup.draftComment = null;
                    commentGroup.total += 1;
                    commentGroup.userReply = null;
                    EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));
                    hideKeyboardIfVisible();
                }

                @Override
                public void onReplyFailed() {
                    // 评论失败
                    EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_FAILED));
                }

                // A published comment becomes selectedComment and is merged through
                // appendLocalComment. Because that method matches on unRealCid, a copy already
                // added with the same unRealCid is replaced, not repeated.
                @Override
                public void onCommentPublished(Comment comment) {
                    // 评论成功
                    replyUser = null;
                    logReplayCardTapped("live_comment");
                    try {
                        if (comment != null) {
                            selectedComment = comment;
                            appendLocalComment(comment);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCommentSubmitted(Comment data) {
                    // 上传评论成功
                    try {
                        appendNewComment(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPublishError(CommentPublishError error) {
                }

            });

            commentManger.submit();
            // Cleared right after submit, so the next click starts as a plain comment unless
            // another reply event prepares a request.
            commentParams = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete sends the server delete only for live replay groups and subscribes without handling
     * the result. It then removes the first local comment whose id matches and lowers both
     * counters. The preview is rebuilt and TYPE_DELETE_COMMENT is posted even when no id matched.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case MENU_DELETE_ID:
                    // 删除评论
                    if (CommentGroup.isLiveReplay(commentGroup)) {
                        LiveReplayDataProvider.deleteComment(selectedComment).subscribe();
                    }

                    if (CommentGroup.isLiveReplay(commentGroup)) {
                        LiveReplay liveReplay = commentGroup.liveReplay;
                        if (liveReplay != null) {
                            List<Comment> comments = liveReplay.comments;
                            if (comments != null) {
                                int length = comments.size();
                                for (int i = 0; i < length; i++) {
                                    if (selectedComment.id == comments.get(i).id) {
                                        comments.remove(i);
                                        commentGroup.liveReplay.commentsNum--;
                                        commentGroup.total -= 1;
                                        break;
                                    }
                                }
                                commentGroup.comments = comments.subList(Math.max(0, comments.size() - 3), comments.size());
                            }
                        }
                    }

                    EventBus.getDefault().post(new CommentOperationEvent(commentGroup, CommentOperationEvent.CommentEventType.TYPE_DELETE_COMMENT));
                    break;
                case MENU_COPY_ID:
                    // Copies the selected comment's raw text.
                    AppUtils.copyToClipboard(LiveReplayListActivity.this, selectedComment.content);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onContextItemSelected(item);
    }

    /**
     * The menu is registered on each CommentGroupEvent and unregistered here, so a long press on
     * the main layout opens it only after a comment has been picked.
     */
    @Override
    public void onContextMenuClosed(Menu menu) {
        unregisterForContextMenu(mainLayout);
        super.onContextMenuClosed(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard keeps the activity from being registered twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delete is shown only for a valid comment (non-zero id, known author) when the viewer is
     * either the live's owner or the comment's author; in every other case it is hidden. Copy is
     * never hidden here.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);

        try {
            menu.add(Menu.NONE, MENU_DELETE_ID, Menu.NONE, R.string.delete);
            menu.add(1, MENU_COPY_ID, 1, R.string.copy);
            menu.setHeaderTitle(R.string.actions);

            // 回复的目标评论为空或目标为评论的文本信息不合理
            if (selectedComment == null || selectedComment.id == 0 || selectedComment.user == null) {
                menu.setGroupVisible(0, false);
                return;
            }

            // 选中的列表组为空
            if (commentGroup == null) {
                menu.setGroupVisible(0, false);
                return;
            }

            if (commentGroup.liveReplay != null) {
                if (commentGroup.liveReplay.live != null && commentGroup.liveReplay.live.user != null) {
                    if (commentGroup.liveReplay.live.user.isMe()) {
                        // 直播的发布者，可以删除评论
                        menu.setGroupVisible(0, true);
                        return;
                    }
                }
            }

            if (selectedComment.user.isMe()) {
                // 自己的评论，可以删除评论
                menu.setGroupVisible(0, true);
                return;
            }

            menu.setGroupVisible(0, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Tells other screens to reset input state and that the replay screen has closed, before
        // this activity stops listening.
        EventBus.getDefault().post(new InputResetEvent());
        EventBus.getDefault().post(new BlankEvent());
        EventBus.getDefault().post(new LiveReplayExitEvent());

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        KeyboardConflictHelper.hidePanelAndKeyboard(this.panelRoot);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentGroupEvent event) {
        // Events from other screens are ignored.
        if (!(event.context instanceof LiveReplayListActivity)) return;

        try {
            commentGroup = event.commentGroup;
            // The position indexes the group's preview list; an invalid position is caught before
            // the menu is registered.
            selectedComment = commentGroup.comments.get(event.position);
            replyUser = null;
            // 注册菜单事件
            registerForContextMenu(mainLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard and emoji panel never stay open while the activity is paused.
        KeyboardConflictHelper.hidePanelAndKeyboard(this.panelRoot);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from the mention picker with the bar still open brings the keyboard back.
        if (awaitingUserConnect && commentInput != null && editCommentLayout != null
                && editCommentLayout.getVisibility() == View.VISIBLE) {
            focusInputDelayed();
        }
    }

    private boolean isPanelVisible() {
        return this.panelRoot != null && this.panelRoot.getVisibility() == View.VISIBLE;
    }

    /**
     * The input counts as visible while either the bar or the emoji panel is shown.
     */
    private boolean isInputVisible() {
        return this.editCommentLayout.getVisibility() == View.VISIBLE ||
                this.panelRoot.getVisibility() == View.VISIBLE;
    }

    /**
     * Grows the title bar container to PANEL_HEIGHT_DP over ANIMATION_DURATION ms.
     */
    public void expandCommentPanel() {
        animateExpand(LiveReplayListActivity.this, titleBarContainer3, PANEL_HEIGHT_DP, ANIMATION_DURATION);
    }

    /**
     * Shrinks the title bar container over the same duration.
     */
    public void collapseCommentPanel() {
        animateCollapse(LiveReplayListActivity.this, titleBarContainer3, PANEL_HEIGHT_DP, ANIMATION_DURATION);
    }

    private int getCommentLength() {
        return StringUtils.getDoubleByteLength(commentInput.getText().toString());
    }

    private void focusInputDelayed() {
        // Shows the keyboard on the main thread after a 100 ms delay, not at once.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                KeyboardConflictHelper.showKeyboard(panelRoot, commentInput);
            }
        }, 100);
    }

    /**
     * A draft restores its text into the field. Without one, the plain hint is used when there is
     * no reply target or the target is the current user; any other target gets the reply hint with
     * that user's name.
     */
    public void refreshInputHint() {
        if (this.selectedComment != null &&
                !TextUtils.isEmpty(selectedComment.content)) {
            commentInput.setText(selectedComment.content);
        } else if (replyUser == null || replyUser.uid == Me.getCurrentUser().uid) {
            commentInput.setHint(getResources().getString(R.string.add_comment));
        } else {
            commentInput.setHint(String.format(getString(R.string.reply_comment), replyUser.name));
        }
    }

    protected void resetInputForNewComment() {
        // The field is cleared before refreshInputHint, which may then refill it with the draft.
        commentInput.setText("");
        refreshInputHint();
        editCommentLayout.setVisibility(View.VISIBLE);
        focusInputDelayed();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        NiceEmojiconsFragment.input(this.commentInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        NiceEmojiconsFragment.backspace(this.commentInput);
    }

    /**
     * 动画展开
     */
    public void animateExpand(final Context context, final View view, final float panelHeightDp, int durationMillis) {
        // Grows the height from 0 to the panel height in px; at density 2, 50.5dp is 101px, so the
        // halfway frame gives (int) 50.5 = 50.
        view.clearAnimation();
        showingScreen = true;
        hidingScreen = false;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                if (!showingScreen) {
                    return;
                }

                view.setVisibility(View.VISIBLE);
                view.getLayoutParams().height = (int) (ScreenUtils.dp2px(panelHeightDp) * interpolatedTime);
                view.requestLayout();

            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationMillis);

        view.startAnimation(animation);
    }

    /**
     * 动画收起
     */
    public void animateCollapse(final Context context, final View view, final float panelHeightDp, int durationMillis) {
        // Shrinks the height from the panel height toward 0. On the last frame the view is set
        // GONE, and its height is not changed on that frame.
        view.clearAnimation();
        showingScreen = false;
        hidingScreen = true;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                if (!hidingScreen) {
                    return;
                }

                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = (int) (ScreenUtils.dp2px(panelHeightDp) - ScreenUtils.dp2px(panelHeightDp) * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationMillis);

        view.startAnimation(animation);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back-key release while the emoji panel is open only closes the input, saving the
        // draft, and consumes the key. Every other key goes on as normal.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (panelRoot.getVisibility() == View.VISIBLE) {
                hideInputAndSaveDraft();
                KeyboardConflictHelper.hidePanelAndKeyboard(this.panelRoot);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open input; only a press with the input closed leaves the
        // screen.
        if (hideInputAndSaveDraft()) {
            return;
        }

        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEditEvent event) {
        if (!(event.context instanceof LiveReplayListActivity)) {
            return;
        }

        // Adopts the group and its draft, records whether the input already showed, and sets
        // replyUser only for another user's reply. Action types other than add and reply change
        // only these fields.
        try {
            this.commentGroup = event.commentGroup;
            selectedComment = commentGroup.draftComment;
            wasInputVisible = isInputVisible();

            if (this.commentGroup.userReply == null || this.commentGroup.userReply.isMe()) {
                this.replyUser = null;
            } else {
                this.replyUser = this.commentGroup.userReply;
            }

            CommentEditEvent.CommentActionType type = event.type;

            if (type == CommentEditEvent.CommentActionType.TYPE_ADD_COMMENT) {
                resetInputForNewComment();
                postInputStateEvent(event.startIndex, event.endIndex);
            } else if (type == CommentEditEvent.CommentActionType.TYPE_REPLY) {
                // Prepares a reply to the group's main comment, which onBtnCommentClick then
                // reuses instead of building a plain comment.
                this.commentParams = new LiveReplayCommentDataManager.PublishRequest2();
                this.commentParams.comment = this.commentGroup.mainComment;
                this.commentParams.replyComment = null;
                this.commentParams.type = LiveReplayCommentDataManager.CommentTargetType.REPLY;
                resetInputForNewComment();
                postInputStateEvent(event.startIndex, event.endIndex);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter center) {
        // The picked user is appended as "@name " and the cursor moves to the end.
        if ("TYPE_AT_FRIEND_EVENT".equals(center.getEventType())) {
            user = (User) center.getEventObj();
            String currentContent = commentInput.getText().toString();
            commentInput.setText(currentContent + "@" + user.name + " ");
            commentInput.setSelection(commentInput.getText().toString().length());
        }
        // The sticky event is removed whatever its type, so it is not delivered again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(center);
    }

    @Click(R.id.btnConnectUsers)
    protected void onConnectUserClicked() {
        // Set before leaving, so the keyboard closing as the next screen opens does not collapse
        // the bar.
        awaitingUserConnect = true;

        startActivity(CommentConnectUserActivity_.newBuilder(this)
                .fromComment(true)
                .get());
    }

    /**
     * Logs an action for the current replay, keyed by the group's live id; a failure, for example
     * a missing group, is only printed.
     */
    protected void logReplayCardTapped(String function) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("from", "profile");

            params.put("function_tapped", function);
            params.put("live_id", String.valueOf(this.commentGroup.liveReplay.lid));

            NiceLogAgent.onActionDelayEventByWorker(this, "live_replay_card_tapped", params);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
