/*
 * Shows a swipeable pager of live replays with one shared comment bar below it, and sends comment
 * publishing, replying, copying and deleting to whichever replay page is current. The pager
 * adapter owns the pages. The activity asks it for the current PlaybackDetailFragment whenever it
 * needs that page's replay or comment list, and the fragment calls back into addComment,
 * addReplyComment, onCommentDelete and onReplyDelete. A reply is staged in commentDraft and sent
 * on publish; the draft is cleared after submit, on page change, and when resetCommentDraft runs
 * with empty input. Switching between keyboard and emoji panel goes through
 * KeyboardConflictHelper; its listeners are attached in onViewsReady and detached in onDestroy.
 * EventBus delivers friend mentions, live removals and share requests.
 */
package com.quaronia.main.live.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.PlaybackViewPagerAdapter;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.helpers.events.LiveWrapper;
import com.quaronia.main.helpers.events.ReplayWrapper;
import com.quaronia.main.helpers.events.LiveSelectedEvent;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.helpers.managers.comments.CommentPublishError;
import com.quaronia.main.helpers.managers.comments.LiveReplayCommentDataManager;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveShareData;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.views.feedview.MultiLikeAvatarFactory;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import app.keyboard.KeyboardStatusListener;
import com.quaronia.ui.keyboard.multiconflictview.KeyboardConflictHelper;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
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
import org.json.JSONObject;

@EActivity(R.layout.activity_playback)
@ActivityCenterTitleRes(R.string.playback_detail_title)
public class PlaybackActivity extends TitledActivity
        implements PlaybackViewPagerAdapter.OnPositionListener,
        NiceEmojiconGridFragment.OnEmojiconClickedListener,
        NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private static final String LOG_TAG = "PlaybackActivity";

    /**
     * Index of the page selected first; passed to setCurrentItem in onViewsReady.
     */
    @Extra
    protected int startPosition;

    /**
     * The replays backing the pager, handed to PlaybackViewPagerAdapter unchanged.
     */
    @Extra
    protected ArrayList<LiveReplay> replayList;

    /**
     * When non-null, isInitWithReply is set; the value is also passed to the pager adapter.
     */
    @Extra
    protected Comment initialComment;

    /**
     * If this is ADD_COMMENT, onViewsReady opens the keyboard right away.
     */
    @Extra
    protected PlaybackDetailFragment.CommentMode commentType;

    /**
     * Parsed into extraJsonObject only when non-empty; otherwise the adapter receives the empty
     * default object.
     */
    @Extra
    protected String extraJson;
    /**
     * Keeps NONE when the launching intent carries no value for it.
     */
    @Extra
    protected ShowListFragmentType pageType = ShowListFragmentType.NONE;

    private JSONObject extraJsonObject = new JSONObject();
    /**
     * The user named in the reply hint. updateReplyHint sets it; publishing, page changes and an
     * empty-input reset clear it.
     */
    private User replyToUser = null;

    @ViewById(R.id.main)
    protected RelativeLayout mainLayout;
    @ViewById(R.id.root_view)
    protected KPSwitchRootLinearLayout keyboardRootLayout;

    @ViewById(R.id.playbackViewPager)
    protected ViewPager viewPager;
    @ViewById(R.id.border)
    protected View borderView;
    @ViewById(R.id.titlebar_action_container)
    protected LinearLayout titleActionContainer;

    @ViewById(R.id.commentInput)
    protected NiceEmojiEditText commentEditText;
    @ViewById(R.id.panel_root)
    protected KPSwitchPanelFrameLayout panelRootLayout;
    @ViewById(R.id.btnEmoji)
    protected ImageButton emojiButton;
    @ViewById(R.id.edit_comment_layout)
    protected LinearLayout editCommentLayout;
    @ViewById(R.id.btnPublishComment)
    protected Button publishCommentButton;
    @ViewById(R.id.tv_count)
    protected TextView countText;

    /**
     * Created in onViewsReady; every lookup of the current page fragment goes through it.
     */
    private PlaybackViewPagerAdapter pagerAdapter;
    /**
     * -1 means no reply is waiting to be scrolled into view. addReplyComment sets it, and the
     * keyboard height listener uses it and then resets it to -1.
     */
    private int replyGroupPosition = -1;
    private int replyItemPosition;

    /**
     * The listener returned by KeyboardUtils2.attach; it must be handed back to detach in
     * onDestroy.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * Added to the root layout's view tree observer in onViewsReady and removed in onDestroy.
     */
    private KeyboardStatusListener screenLayoutListener;
    /**
     * Last replay reported through onPositionChanged; used to ignore repeat reports and to tag
     * analytics events.
     */
    private LiveReplay currentReplay = null;
    /**
     * The comment or reply targeted by the options menu. onCommentDelete and onReplyDelete set it;
     * copyComment and deleteComment read it.
     */
    private PendingCommentAction pendingCommentAction;
    /**
     * Weak reference to this activity, passed to the analytics agent as its context.
     */
    private WeakReference<Context> activityRef3;
    private MultiLikeAvatarFactory feedViewHelper;
    /**
     * A null draft means the next publish is a plain top-level comment; a non-null one carries a
     * staged reply target.
     */
    private LiveReplayCommentDataManager.PublishRequest2 commentDraft;
    /**
     * Set before opening the connect-user screen so that onResume can reopen the keyboard on
     * return.
     */
    private boolean pendingKeyboardShow;
    private boolean isInitWithReply = false;

    /**
     * Callback from KeyboardConflictHelper. When the emoji panel becomes visible, focus leaves the
     * input, the button switches to the keyboard icon, and the panel is sized to the last keyboard
     * height from KeyboardUtils2.
     */
    private void toggleEmojiPanel(boolean hasVisible) {
        if (hasVisible) {
            commentEditText.clearFocus();
            emojiButton.setImageResource(R.drawable.icon_keyboard);
            panelRootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    KeyboardUtils2.getKeyboardHeight(this)));
        } else {
            commentEditText.requestFocus();
            emojiButton.setImageResource(R.drawable.icon_emoji);
        }
    }

    /**
     * When the emoji panel is open, only the icon is reset; otherwise the input takes focus.
     * Returning false leaves the touch unconsumed, so the EditText still handles it itself.
     */
    private boolean onCommentInputTouch(View v, MotionEvent event) {
        if (panelRootLayout != null && panelRootLayout.getVisibility() == View.VISIBLE) {
            emojiButton.setImageResource(R.drawable.icon_emoji);
        } else {
            commentEditText.requestFocus();
        }
        return false;
    }

    private void onPopupItemClick(List<String> keyList, View view) {
        // Each view's tag is an index into keyList, which is built in the same order as the menu
        // labels. "cancel" matches no case and only dismisses the popup.
        String key = keyList.get((int) view.getTag());
        switch (key) {
            case "delete":
                deleteComment();
                break;
            case "copy":
                copyComment();
                break;
        }
        PopupListHelper.dismissPopup();
    }

    /**
     * Snapshot of the target of the comment options menu. isReply decides whether replyComment or
     * comment is used; parentComment is filled only for replies.
     */
    public static class PendingCommentAction {
        public boolean isReply;
        public LiveReplay replay;
        public Comment comment;
        public Comment parentComment;
        public ReplyComment replyComment;
    }

    /**
     * No-op visibility callback required by KeyboardUtils2.attach.
     */
    private static void onKeyboardVisibilityChanged(boolean visible) {
    }

    /**
     * Does nothing until a page has been reported through onPositionChanged. Any failure while
     * logging is printed and swallowed.
     */
    private void logLiveReplayAction(String function) {
        try {
            if (this.currentReplay == null) {
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("from", "live_detail");
            params.put("function_tapped", function);
            params.put("live_id", String.valueOf(this.currentReplay.lid));
            NiceLogAgent.onActionDelayEventByWorker(activityRef3.get(), "live_replay_card_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 100 ms on the main thread before showing the keyboard for the comment input; onResume
     * uses it.
     */
    private void restoreKeyboardFocus() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                KeyboardConflictHelper.showKeyboard(panelRootLayout, commentEditText);
            }
        },100);
    }

    /**
     * Builds parallel label and key lists, then removes index 0 (delete) when the viewer may not
     * delete. For example, a viewer who is not the live's owner, looking at someone else's
     * comment, gets copy and cancel. The owner gets all three. A non-owner whose target comment or
     * reply is null gets no menu at all.
     */
    private void showCommentOptions() {
        PendingCommentAction action = pendingCommentAction;
        if (action == null || action.replay == null) {
            return;
        }
        List<String> choiceList = new ArrayList<>();
        List<String> optionList = new ArrayList<>();
        choiceList.add(getString(R.string.delete));
        choiceList.add(getString(R.string.copy));
        choiceList.add(getString(R.string.cancel));
        optionList.add("delete");
        optionList.add("copy");
        optionList.add("cancel");
        // the live's owner may delete any comment, others only their own
        User owner = pendingCommentAction.replay.live.user;
        // A live with no user is handled the same as one owned by someone else.
        if (owner == null || !owner.isMe()) {
            if (pendingCommentAction.isReply) {
                if (pendingCommentAction.replyComment == null) {
                    return;
                }
                if (!pendingCommentAction.replyComment.isMine()) {
                    choiceList.remove(0);
                    optionList.remove(0);
                }
            } else {
                if (pendingCommentAction.comment == null) {
                    return;
                }
                if (!pendingCommentAction.comment.isMine()) {
                    choiceList.remove(0);
                    optionList.remove(0);
                }
            }
        }
        // Labels shown in the menu; the click handler maps a position back through optionList.
        String[] items = choiceList.toArray(new String[choiceList.size()]);
        PopupListHelper.showCustomMenu(this, this, items, view -> {
            onPopupItemClick(optionList, view);
        },true);
    }

    /**
     * Length as measured by StringUtils.getDoubleByteLength; updateCommentCount's thresholds are
     * in this unit.
     */
    private int getCommentLength() {
        return StringUtils.getDoubleByteLength(commentEditText.getText().toString());
    }

    private int getTextLength(String text) {
        return StringUtils.getDoubleByteLength(text);
    }

    /**
     * The counter stays hidden below 190. It shows grey from 190 to 199 and orange at 200 or more.
     * For example, a length of 195 renders as "<font color=#d6d6d6>195</font>/200".
     */
    private void updateCommentCount() {
        int length = getCommentLength();
        if (length < 190) {
            countText.setVisibility(View.GONE);
            return;
        }
        StringBuilder s = new StringBuilder();
        s.append("<font color=%s>"
                .replace("%s", length < 200 ? "#d6d6d6" : "#e66b20"));
        s.append(length);
        s.append("</font>");
        s.append("/200");
        countText.setText(Html.fromHtml(s.toString()));
        countText.setVisibility(View.VISIBLE);
    }

    /**
     * content stays null when the targeted comment or reply is missing, and is passed to
     * copyToClipboard as is.
     */
    private void copyComment() {
        String content = null;
        if (pendingCommentAction.isReply) {
            if (pendingCommentAction.replyComment != null) {
                content = pendingCommentAction.replyComment.content;
            }
        } else {
            if (pendingCommentAction.comment != null) {
                content = pendingCommentAction.comment.content;
            }
        }
        AppUtils.copyToClipboard(this, content);
    }

    /**
     * Both cases delete by id through LiveReplayDataProvider. Only top-level comments are also
     * removed from the page's list and announced through a TYPE_DELETE_COMMENT event. The current
     * fragment is told about the removal in both cases.
     */
    private void deleteComment() {
        PlaybackDetailFragment fragment = getCurrentFragment();
        if (pendingCommentAction.isReply) {
            LiveReplayDataProvider.deleteCommentById(pendingCommentAction.replyComment.id);
        } else {
            LiveReplayDataProvider.deleteCommentById(pendingCommentAction.comment.id);
            removeCommentFromList(pendingCommentAction.comment);
        }
        if (fragment != null) {
            fragment.onCommentRemoved(pendingCommentAction);
        }
    }

    /**
     * The adapter tracks which page fragment is current; every comment operation targets it.
     */
    private PlaybackDetailFragment getCurrentFragment() {
        return pagerAdapter.getCurrentFragment();
    }

    public boolean isCurrentFragment(Fragment fragment) {
        return getCurrentFragment() == fragment;
    }

    /**
     * If only one page exists, or the removed live is on the current page, a non-cancelable dialog
     * finishes the activity. Otherwise the matching replay is removed from the list and the
     * adapter. For example, with three pages and a removed non-current page at index 1, two pages
     * remain and page 1 is selected. Errors are printed and swallowed.
     */
    private void handleLiveDeleted(Live live) {
        try {
            int count = pagerAdapter.getCount();
            if (count == 1 || pagerAdapter.getCurrentFragment().getLiveReplay().lid == live.liveId) {
                new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                        .setContent(getString(R.string.livereplay_delete))
                        .setPositiveText(getString(R.string.ok))
                        .setCancelable(false)
                        .setCancelOnTouchOutside(false)
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .show();
                return;
            }
            List<LiveReplay> list = pagerAdapter.getReplays();
            for(int i = 0; i < list.size() ; i++) {
                if (list.get(i).lid == live.liveId) {
                    list.remove(i);
                    pagerAdapter.removeLive(live);
                    // With one page left, the selection is not moved.
                    if (pagerAdapter.getCount() > 1) {
                        viewPager.setCurrentItem(i);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化键盘
    private void initKeyboard() {
        panelRootLayout.setIgnoreRecommendHeight(true);

        this.keyboardLayoutListener = KeyboardUtils2.attach(this, panelRootLayout, PlaybackActivity::onKeyboardVisibilityChanged);

        KeyboardConflictHelper.attach(
                panelRootLayout,
                emojiButton,
                commentEditText,
                this::toggleEmojiPanel);

        commentEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, including emoji inserts and backspaces, which also
                // go through the EditText.
                updateCommentCount();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Enabled on raw length, so whitespace-only text enables the button even though
                // publishing trims it.
                publishCommentButton.setEnabled(text.length() > 0);
            }
        });
        commentEditText.setOnTouchListener(this::onCommentInputTouch);
    }

    /**
     * Names the reply's author unless that reply is the viewer's own, in which case it falls back
     * to the top-level comment's author. An original author name wins over the display name. When
     * both arguments are null, replyToUser keeps its previous value.
     */
    private void updateReplyHint(ReplyComment reply, Comment comment) {
        if (reply != null && reply.user != null && !reply.user.isMe()) {
            replyToUser = reply.user;
        } else if (comment != null) {
            replyToUser = comment.user;
        }
        if (replyToUser != null) {
            String userName = replyToUser.getName();
            if (!TextUtils.isEmpty(replyToUser.getOriginalAuthorName())) {
                userName = replyToUser.getOriginalAuthorName();
            }
            commentEditText.setHint(String.format(getString(R.string.reply_comment),
                    userName));
        } else {
            // The default hint is restored only when the input holds no visible text.
            if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
                commentEditText.setHint(getString(R.string.add_comment));
            }
        }
    }

    /**
     * The chosen friend comes back as a sticky NotificationCenter event. The flag makes onResume
     * reopen the keyboard.
     */
    @Click(R.id.iv_connect_user)
    protected void onConnectUserClick() {
        pendingKeyboardShow = true;
        startActivity(CommentConnectUserActivity_.newBuilder(PlaybackActivity.this).fromLive(true).get());
    }

    @Override
    public void onCommentDelete(Comment comment) {
        pendingCommentAction = new PendingCommentAction();
        pendingCommentAction.isReply = false;
        pendingCommentAction.comment = comment;
        pendingCommentAction.replay = getCurrentFragment().getLiveReplay();
        showCommentOptions();
    }

    /**
     * Clears text, restores the default hint and closes both keyboard and emoji panel;
     * commentDraft is not touched here.
     */
    public void resetCommentInput() {
        Log.d(LOG_TAG, "resetCommentEtAndHidePanelRoot");
        commentEditText.setHint(getString(R.string.add_comment));
        commentEditText.setText("");
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRootLayout);
    }

    /**
     * 直播分享
     */
    protected void shareLive(Live live) {
        LiveShareData data = new LiveShareData(live);
        ShareChannelType[] typeArray;
        if (live.user.isMe()) {
            typeArray = new ShareChannelType[]{
                    ShareChannelType.WECHAT_CONTACTS,
                    ShareChannelType.WECHAT_MOMENT,
                    ShareChannelType.WEIBO,
                    ShareChannelType.QQ,
                    ShareChannelType.QZONE,
                    ShareChannelType.DELETE,
            };
        } else if (live.canShare) {
            typeArray = new ShareChannelType[]{
                    ShareChannelType.WECHAT_CONTACTS,
                    ShareChannelType.WECHAT_MOMENT,
                    ShareChannelType.WEIBO,
                    ShareChannelType.QQ,
                    ShareChannelType.QZONE,
                    ShareChannelType.REPORT,
            };
        } else {
            typeArray = new ShareChannelType[]{
                    ShareChannelType.REPORT,
            };
        }
        data.setChannels(typeArray);

        PopupShareWindowHelper.create(this).showPopupShareWindowSimple(data, ShowListFragmentType.NONE,
                new PopupShareWindowHelper.ShareCallback() {

                    @Override
                    public void onStart(ShareChannelType shareTo,
                                        ShareRequest request) {
                    }

                    @Override
                    public void onSuccess(ShareChannelType shareTo,
                                          ShareRequest request) {
                    }

                    @Override
                    public void onError(ShareChannelType shareTo,
                                        ShareRequest request,
                                        Throwable throwable) {
                    }

                    @Override
                    public void onCanceled(ShareChannelType shareTo,
                                           ShareRequest request,
                                           Throwable throwable) {
                    }
                });
    }

    /**
     * Safe to call repeatedly; visibility changes only while the bar is hidden.
     */
    public void showEditCommentLayout() {
        if (editCommentLayout.getVisibility() != View.VISIBLE) {
            editCommentLayout.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title bar action opens the share menu for the current page's live; it does nothing if
     * there is no page or replay.
     */
    @Override
    protected void onActionImageClick() {
        PlaybackDetailFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }
        LiveReplay replay = fragment.getLiveReplay();
        if (replay == null) {
            return;
        }
        shareLive(replay.live);
    }

    /**
     * Appends the comment unless one with the same id is already in the list, then stores the list
     * on the replay. It then posts an upload event with the newest three comments at most, plus
     * commentsNum as the total.
     */
    protected void addCommentToList(Comment comment) {
        if (comment == null) {
            return;
        }
        LiveReplay listWrapper = getCurrentFragment().getLiveReplay();

        List<Comment> list = getCurrentFragment().getComments();
        try {
            boolean exists = false;
            for (Comment it : list) {
                if (it.id == comment.id) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                list.add(comment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listWrapper.comments = list;
        try {
            // For 5 comments, groupStart is 2, giving subList(2, 5). For 2 comments it is 0,
            // giving the whole list.
            int groupStart = Math.max(0, list.size() - 3);
            // subList returns a view backed by list, not a copy.
            List<Comment> simplifiedComments = list.subList(groupStart, listWrapper.comments.size());

            CommentGroup newGroup = CommentGroup.builder()
                    .liveReplay(listWrapper)
                    .comments(simplifiedComments)
                    .total(listWrapper.commentsNum)
                    .get();
            EventBus
                    .getDefault()
                    .post(new CommentOperationEvent(newGroup, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first comment with a matching id, if any, and then posts the trimmed last-three
     * group the same way addCommentToList does, tagged TYPE_DELETE_COMMENT.
     */
    protected void removeCommentFromList(Comment comment) {
        LiveReplay listWrapper = getCurrentFragment().getLiveReplay();

        List<Comment> list = getCurrentFragment().getComments();
        if (list != null) {
            try {
                int idx = -1;
                for (int i = 0; i < list.size(); i++) {
                    Comment it = list.get(i);
                    if (it.id == comment.id) {
                        idx = i;
                        break;
                    }
                }
                if (idx >= 0) {
                    list.remove(idx);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listWrapper.comments = list;
        try {
            int lower = Math.max(0, list.size() - 3);
            List<Comment> simplifiedComments = list.subList(lower, listWrapper.comments.size());

            CommentGroup newGroup = CommentGroup.builder()
                    .liveReplay(listWrapper)
                    .comments(simplifiedComments)
                    .total(listWrapper.commentsNum)
                    .get();
            EventBus
                    .getDefault()
                    .post(new CommentOperationEvent(newGroup, CommentOperationEvent.CommentEventType.TYPE_DELETE_COMMENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the input to plain-comment mode visually by resetting the hint, then focuses it and
     * opens the keyboard.
     */
    public void addComment() {
        Log.d(LOG_TAG, "addComment");
        commentEditText.requestFocus();
        commentEditText.setHint(getString(R.string.add_comment));
        KeyboardConflictHelper.showKeyboard(panelRootLayout, commentEditText);
    }

    /**
     * Stores the reply's list positions for the keyboard height listener, stages a REPLY draft,
     * and opens the keyboard. The hint is updated 350 ms later on the main thread.
     */
    public void addReplyComment(Comment comment, ReplyComment reply, int groupPosition, int itemPosition) {
        this.replyGroupPosition = groupPosition;
        this.replyItemPosition = itemPosition;
        commentDraft = new LiveReplayCommentDataManager.PublishRequest2();
        commentDraft.comment = comment;
        commentDraft.replyComment = reply;
        commentDraft.type = LiveReplayCommentDataManager.CommentTargetType.REPLY;
        showKeyboard();
        Worker.postMain(() -> updateReplyHint(reply, comment), 350);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On release of Back, an open panel or keyboard is closed and the event consumed;
        // otherwise normal back handling runs.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (panelRootLayout.getVisibility() == View.VISIBLE) {
                KeyboardConflictHelper.hidePanelAndKeyboard(panelRootLayout);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void showKeyboard() {
        Log.d(LOG_TAG, "comment");
        commentEditText.requestFocus();
        KeyboardConflictHelper.showKeyboard(panelRootLayout, commentEditText);
    }

    /**
     * Same staging as onCommentDelete, for a reply; parentComment keeps the comment the reply
     * belongs to.
     */
    @Override
    public void onReplyDelete(Comment comment, ReplyComment replyComment) {
        PlaybackDetailFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }
        pendingCommentAction = new PendingCommentAction();
        pendingCommentAction.isReply = true;
        pendingCommentAction.parentComment = comment;
        pendingCommentAction.replyComment = replyComment;
        pendingCommentAction.replay = fragment.getLiveReplay();
        showCommentOptions();
    }

    /**
     * Without a staged reply, a plain COMMENT draft is created. Either way, the draft gets the
     * current page's replay and the trimmed text and is submitted through
     * LiveReplayCommentDataManager. The listener updates the current fragment as callbacks arrive.
     */
    @Click(R.id.btnPublishComment)
    protected void onBtnCommentClick() {
        try {
            if (commentDraft == null) {
                commentDraft = new LiveReplayCommentDataManager.PublishRequest2();
                commentDraft.type = LiveReplayCommentDataManager.CommentTargetType.COMMENT;
            }
            commentDraft.liveReplay = pagerAdapter.getCurrentFragment().getLiveReplay();
            commentDraft.content = commentEditText.getText().toString().trim();

            LiveReplayCommentDataManager dataManager = new LiveReplayCommentDataManager(PlaybackActivity.this, commentDraft);
            dataManager.setListener(new LiveReplayCommentDataManager.CommentListener() {

                @Override
                public void onReplySubmitted(Comment comment, ReplyComment toWhichReply, ReplyComment reply) {
                    try {
                        // The reply is stamped with the current page's lid before the fragment
                        // adds it.
                        reply.sid = pagerAdapter.getCurrentFragment().getLiveReplay().lid;
                        getCurrentFragment().addReplyComment(comment, reply);

                        resetCommentInput();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCommentSubmitted(Comment comment) {
                    try {
                        comment.sid = pagerAdapter.getCurrentFragment().getLiveReplay().lid;
                        getCurrentFragment().addNewComment(comment);

                        resetCommentInput();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCommentPublished(Comment comment) {
                    try {
                        logLiveReplayAction("live_comment");
                        // The reply target is dropped once a comment is published, so the next
                        // hint is no longer tied to that user.
                        replyToUser = null;
                        getCurrentFragment().addNewComment(comment);
                        // Besides the fragment update, the comment goes into the page's list and a
                        // TYPE_UPLOAD_COMMENT_SUC event is posted.
                        addCommentToList(comment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReplyPublished(Comment origin, ReplyComment toWhichReply, ReplyComment reply) {
                    try {
                        getCurrentFragment().addReplyComment(origin, reply);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCommentFailed() {
                }

                @Override
                public void onReplyFailed() {
                }

                @Override
                public void onPublishError(CommentPublishError error) {
                }
            });
            dataManager.submit();
            // Cleared right after submit, before any callback, so the next publish starts from a
            // plain comment unless a new reply is staged.
            commentDraft = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(LOG_TAG, "register receiver");
        // Weak reference used by logLiveReplayAction for the analytics context.
        activityRef3 = new WeakReference<Context>(this);
        // The isRegistered check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Releases in reverse of setup: avatar helper, page listeners, keyboard listener, global
     * layout listener, then EventBus, and finally the superclass.
     */
    @Override
    protected void onDestroy() {
        try {
            if (null != feedViewHelper) {
                feedViewHelper.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.viewPager.clearOnPageChangeListeners();
        KeyboardUtils2.detach(this, keyboardLayoutListener);
        if (keyboardRootLayout != null && keyboardRootLayout.getViewTreeObserver() != null) {
            keyboardRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(screenLayoutListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter event) {
        switch (event.getEventType()) {
            case "TYPE_AT_FRIEND_EVENT": {
                User u = (User) event.getEventObj();
                commentEditText.setText(commentEditText.getText() + "@" + u.name + " ");
                commentEditText.setSelection(commentEditText.getText().toString().length());
                break;
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard and emoji panel are always closed when the activity leaves the foreground.
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRootLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is reopened only if the comment bar is visible; otherwise the flag stays
        // set for a later resume.
        if (pendingKeyboardShow && commentEditText != null && editCommentLayout != null) {
            if (editCommentLayout.getVisibility() == View.VISIBLE) {
                restoreKeyboardFocus();
                pendingKeyboardShow = false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closed again on stop in case the panel reopened after onPause.
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRootLayout);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Emoji backspace and insert act on the comment input through NiceEmojiconsFragment helpers.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        NiceEmojiconsFragment.backspace(commentEditText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        NiceEmojiconsFragment.input(commentEditText, emojicon);
    }

    @Override
    public void onPositionChanged(LiveReplay liveReplay) {
        // Replays that are null or have lid 0 are ignored, and so are repeat reports of the
        // current replay.
        if (liveReplay == null || liveReplay.lid == 0) {
            return;
        }
        if (currentReplay != null && currentReplay.lid == liveReplay.lid) {
            return;
        }
        Log.d(LOG_TAG, "setCurrentShow " + liveReplay.lid);
        // The keyboard is hidden only when moving away from an earlier page, not on the first
        // report.
        if (currentReplay != null) {
            hideKeyboard();
        }
        this.currentReplay = liveReplay;
        commentEditText.setHint(getString(R.string.add_comment));
        commentEditText.setText("");
    }

    /**
     * Also resets the emoji button icon, since toggleEmojiPanel may have left the keyboard icon
     * showing.
     */
    public void hideKeyboard() {
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRootLayout);
        emojiButton.setImageResource(R.drawable.icon_emoji);
    }

    /**
     * Text the user has typed is kept, along with its reply target. The draft, reply user and hint
     * are cleared only when the input is blank.
     */
    public void resetCommentDraft() {
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRootLayout);
        emojiButton.setImageResource(R.drawable.icon_emoji);
        if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
            commentDraft = null;
            replyToUser = null;
            commentEditText.setHint(getString(R.string.add_comment));
            commentEditText.setText("");
        }
    }

    /**
     * Sets up the pager from the extras, opens the keyboard for ADD_COMMENT, shows the comment
     * bar, wires the keyboard helpers, and adds the height listener. Pager setup and the initial
     * keyboard call have their own catch blocks, so a failure in one does not stop the rest.
     */
    @AfterViews
    protected void onViewsReady() {
        this.isInitWithReply = initialComment != null;
        Log.d(LOG_TAG, "pageType is: " + pageType + ";\tcommentType is :" + commentType + ";\tisInitWithReply=" + isInitWithReply);
        try {
            if (!TextUtils.isEmpty(this.extraJson)) {
                this.extraJsonObject = new JSONObject(this.extraJson);
            }
            if (null == this.feedViewHelper) {
                this.feedViewHelper = new MultiLikeAvatarFactory(this);
            }
            this.pagerAdapter = new PlaybackViewPagerAdapter(
                    getSupportFragmentManager(),
                    this.pageType,
                    this.replayList,
                    this.initialComment,
                    this.commentType,
                    this.extraJsonObject,
                    this);
            // Keeps one page on each side of the current one alive.
            this.viewPager.setOffscreenPageLimit(1);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setCurrentItem(this.startPosition);
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
                @Override
                public void onPageScrolled(int arg0,
                                           float arg1,
                                           int arg2) {
                }
                @Override
                public void onPageSelected(int arg0) {
                    isInitWithReply = false;
                    resetCommentInput();
                    replyToUser = null;
                    commentDraft = null;
                    showEditCommentLayout();
                    pagerAdapter.comment = null;
                    pagerAdapter.positionListener = PlaybackDetailFragment.CommentMode.NORMAL;
                    getCurrentFragment().updateActivityMenu();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (commentType == PlaybackDetailFragment.CommentMode.ADD_COMMENT) {
                showKeyboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
        editCommentLayout.setVisibility(View.VISIBLE);
        borderView.setVisibility(View.VISIBLE);
        initKeyboard();
        screenLayoutListener = new KeyboardStatusListener(this, mainLayout, new KeyboardStatusListener.KeyboardListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                // Runs once per staged reply: the first positive height scrolls the reply into
                // view above the keyboard, then the position is reset to -1.
                if (replyGroupPosition >= 0 && height > 0) {
                    if (getCurrentFragment() != null) {
                        getCurrentFragment().scrollToPositionCentered(replyGroupPosition, replyItemPosition, height);
                        replyGroupPosition = -1;
                    }
                }
            }
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {
            }
        });
        keyboardRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(screenLayoutListener);
    }

    /**
     * A replay wrapper and a live wrapper both go through handleLiveDeleted for the live they
     * carry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayWrapper replayWrapper) {
        Live live = replayWrapper.getReplay().live;

        handleLiveDeleted(live);
    }

    /**
     * Share requests from other screens open the same share menu; errors are printed and
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveSelectedEvent liveSelectedEvent) {
        try {
            shareLive(liveSelectedEvent.live);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveWrapper liveWrapper) {
        Live live = liveWrapper.getLive();

        handleLiveDeleted(live);
    }

}
