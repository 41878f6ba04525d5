/*
 * Shows a swipeable pager of trade dynamics, one detail fragment per page, with one comment bar
 * under the pager for writing comments, replies, emoji and @-mentions. initViews loads the list,
 * either from the intent or from a database cache named by cacheKey, then builds the adapter,
 * attaches the page and primary-item listeners and wires the keyboard/emoji panel switching. A
 * reply started through addReplyComment is stored as a draft, and onBtnCommentClick publishes the
 * draft or a plain comment through TradeDynamicCommentDataManager, whose callbacks update the
 * current fragment and post EventBus events. Long-press callbacks fill selectedComment before
 * showCommentMenu, and delete/copy act on it; EventBus registration spans onCreate to onDestroy.
 */
package com.quaronia.main.tradedynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.keyboard.KeyboardStatusListener;

import db.DbQuery;

import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.events.NotificationCenter;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.NoticeInfoProvider;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.CommentOperationEvent;
import com.quaronia.main.helpers.events.DynamicSelectedEvent;
import com.quaronia.main.helpers.events.ScrollToTopEvent;
import com.quaronia.main.helpers.events.ToggleEvent;
import com.quaronia.main.helpers.managers.BaseCommentPublisher;
import com.quaronia.main.helpers.managers.comments.CommentPublishError;
import com.quaronia.main.helpers.managers.comments.ShowCommentDataManagerV2;
import com.quaronia.main.helpers.managers.comments.TradeDynamicCommentDataManager;
import com.quaronia.main.helpers.managers.comments.TradeDynamicCommentDataManager.TradeCommentRequest;
import com.quaronia.main.helpers.managers.comments.TradeDynamicCommentDataManager.TradePendingState;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.keyboard.multiconflictview.KeyboardConflictHelper;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchRootLinearLayout;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.Worker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the emoji grid and backspace listeners so panel keys edit commentInput, and
 * ShareActionListener so share actions are routed through onShare.
 */
@EActivity(R.layout.activity_tradedynamic_detail_list)
public class TradeDynamicDetailListActivity extends TitledActivity
        implements NiceEmojiconGridFragment.OnEmojiconClickedListener,
        NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener, ShareActionListener {
    /**
     * Swiping on this pager is switched on or off by ToggleEvent.
     */
    @ViewById(R.id.tabViewPager)
    protected ScrollableViewPager viewPager;
    @ViewById(R.id.root_view)
    protected KPSwitchRootLinearLayout rootView;
    @ViewById(R.id.border)
    protected View borderView;
    @ViewById(R.id.commentInput)
    protected NiceEmojiEditText commentInput;
    @ViewById(R.id.panel_root)
    protected KPSwitchPanelFrameLayout panelRoot;
    @ViewById(R.id.btnEmoji)
    protected ImageButton emojiButton;
    @ViewById(R.id.edit_comment_layout)
    protected LinearLayout editCommentLayout;
    @ViewById(R.id.main)
    protected RelativeLayout mainLayout;
    @ViewById(R.id.btnPublishComment)
    protected Button publishButton;
    @ViewById(R.id.tv_count)
    protected TextView countView;
    /**
     * Replaced by the cached list in initViews when cacheKey is non-empty and the query returns a
     * list.
     */
    @Extra
    protected ArrayList<TradeDynamic> tradeDynamics;
    /**
     * Passed to the adapter; ADD_COMMENT makes initViews focus the input and open the keyboard at
     * start.
     */
    @Extra
    protected CommentMode dynamicSource;
    /**
     * The first page shown, and the page that DynamicSelectedEvent compares against.
     */
    @Extra
    protected int initialPosition;
    @Extra
    protected Comment comment;
    @Extra
    protected ReplyComment replyComment;
    @Extra
    protected String sourceUid;
    @Extra
    protected String action;
    @Extra
    protected String pushId;
    /**
     * Names the database cache the list is read from; its rows are deleted in onDestroy.
     */
    @Extra
    protected String cacheKey;
    /**
     * Keeps NONE unless the extra supplies a value.
     */
    @Extra
    protected DynamicTradeState displayType = DynamicTradeState.NONE;
    private static final String TAG = "TradeDynamicDetailListActivity";
    /**
     * Set before opening the user picker and consumed in onResume once the comment bar is visible.
     */
    private boolean pendingShowKeyboard;
    /**
     * The dynamic last reported as the primary page; used to tell a real page change from a
     * repeated report.
     */
    private TradeDynamic currentDynamic;
    /**
     * Set with shareUid from the picker result in onActivityResult, and cleared again on pause and
     * resume.
     */
    private boolean hasShareResult;
    private String shareUid;
    /**
     * Null means the next publish is a plain comment; addReplyComment fills it for a reply, and
     * both a publish and a page swipe clear it.
     */
    private TradeCommentRequest commentDraft;
    /**
     * Target of the long-press menu; isPending true means the entry is a reply held in reply,
     * otherwise a top-level comment held in comment.
     */
    private TradePendingState selectedComment;
    private TradeDynamicDetailListAdapter adapter;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * -1 means no scroll is waiting; addReplyComment sets it and the first positive keyboard
     * height consumes it.
     */
    private int replyIndex = -1;
    private int replySubIndex;
    private KeyboardStatusListener heightListener;
    /**
     * On every swipe the input is cleared and the keyboard hidden, the bar is shown again and both
     * the draft and the adapter's reply target are dropped, so a reply begun on one page is not
     * published against the dynamic of another.
     */
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            try {
                resetCommentInput();
                showCommentPanel();
                commentDraft = null;
                adapter.setComment(null);
                adapter.setReplyComment(null);
                adapter.setCommentType(CommentMode.NORMAL);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Ignores null dynamics and id 0; a report with the same id as currentDynamic changes nothing,
     * and the panel is hidden only when moving from one known dynamic to another, so the very
     * first report does not close a keyboard opened for ADD_COMMENT.
     */
    private final TradeDynamicDetailListAdapter.PrimaryItemListener selectionListener = new TradeDynamicDetailListAdapter.PrimaryItemListener() {
        @Override
        public void onPrimaryItemChanged(TradeDynamic dynamic) {
            if (dynamic == null || dynamic.id == 0) {
                return;
            }
            if (currentDynamic != null && currentDynamic.id == dynamic.id) {
                return;
            } else if (currentDynamic != null) {
                KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
            }

            currentDynamic = dynamic;
            commentInput.setHint(getString(R.string.add_comment));
            commentInput.setText("");
        }
    };

    /**
     * Empty callback handed to KeyboardUtils2.attach in setupKeyboard.
     */
    private static void onKeyboardVisibilityChanged(boolean visible) {
    }

    /**
     * Opens the keyboard 100 ms later on the main thread instead of at once.
     */
    private void showKeyboardDelayed() {
        Worker.postMain(this::bindKeyboardViews, 100);
    }

    private void bindKeyboardViews() {
        KeyboardConflictHelper.showKeyboard(panelRoot, commentInput);
    }

    /**
     * Delegates to the adapter; several callers check for null before use.
     */
    private TradeDynamicDetailFragment getCurrentFragment() {
        return adapter.getCurrentFragment();
    }

    /**
     * Called by KeyboardConflictHelper: when the emoji panel opens the input loses focus, the
     * button shows the keyboard icon and the panel is sized to the stored panel height; when it
     * closes, focus and the emoji icon return.
     */
    private void updateEmojiPanel(boolean isOpen) {
        if (isOpen) {
            commentInput.clearFocus();
            emojiButton.setImageResource(R.drawable.icon_keyboard);
            panelRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    KeyboardUtils2.getPanelHeight(this)));
        } else {
            commentInput.requestFocus();
            emojiButton.setImageResource(R.drawable.icon_emoji);
        }
    }

    /**
     * Tells other receivers through a broadcast with this action that notice state changed, after
     * the notice was marked read.
     */
    private void sendNewMessageBroadcast() throws Exception {
        Intent intent = new Intent();
        intent.setAction("nice_push_new_message");
        sendBroadcast(intent);
    }

    /**
     * The clicked view's tag is an index into keys. If "delete" was removed, keys is [copy,
     * cancel], so tag 0 copies; "cancel" matches no case and only dismisses the popup.
     */
    private void onPopupItemClicked(List<String> keys, View item) {
        String key = keys.get((int) item.getTag());
        switch (key) {
            case "delete":
                deleteComment();
                break;
            case "copy":
                copyComment();
                break;
        }
        PopupListHelper.dismissAndReset();
    }

    /**
     * Only an action equal to "push", ignoring case, marks the notice pushId read; the call runs
     * on the io scheduler, the broadcast follows on the main thread, and the subscription is kept
     * with addDisposable.
     */
    private void handlePushIntent() {
        if (!TextUtils.isEmpty(action)) {
            if ("push".equalsIgnoreCase(action)) {
                addDisposable(NoticeInfoProvider.markNoticeRead(pushId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::sendNewMessageBroadcast, Throwable::printStackTrace));
            }
        }
    }

    private void showCommentMenu() {
        // No menu is shown without a selected entry and its dynamic.
        if (selectedComment == null || selectedComment.dynamic == null) {
            return;
        }

        List<String> titles = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        titles.add(getString(R.string.delete));
        titles.add(getString(R.string.copy));
        titles.add(getString(R.string.cancel));
        keys.add("delete");
        keys.add("copy");
        keys.add("cancel");

        // 如果不是自己的动态贴，只有自己的评论才显示删除
        User user = selectedComment.dynamic.user;
        // The owner of the dynamic keeps "delete" for every entry; for anyone else ownership of
        // the reply or comment decides, and a missing reply or comment shows no menu at all.
        if (user == null || !user.isMe()) {
            if (selectedComment.isPending) {
                ReplyComment reply = selectedComment.reply;
                if (reply == null) {
                    return;
                }
                if (!reply.isMine()) {
                    // Removing index 0 from both lists drops "delete" while keeping titles and
                    // keys aligned by position.
                    titles.remove(0);
                    keys.remove(0);
                }
            } else {
                Comment comment = selectedComment.comment;
                if (comment == null) {
                    return;
                }
                if (!comment.isMine()) {
                    titles.remove(0);
                    keys.remove(0);
                }
            }
        }

        // Titles are passed in the same order as keys, which onPopupItemClicked relies on when it
        // maps the clicked item's tag back to a key.
        PopupListHelper.showCustomMenu(this, this, titles.toArray(new String[titles.size()]), (v) -> {
            onPopupItemClicked(keys, v);
        }, true);
    }

    /**
     * Adds the comment to the current fragment's list unless one with the same id is already
     * present, then posts a TYPE_UPLOAD_COMMENT_SUC group holding the last three comments and the
     * dynamic's comment count.
     */
    private void appendCommentToList(Comment c) {
        if (c == null) {
            return;
        }
        TradeDynamic dynamic = getCurrentFragment().getDynamic();
        List<Comment> comments = getCurrentFragment().getComments();
        try {
            boolean hasItem = false;
            for (Comment i : comments) {
                if (i.id == c.id) {
                    hasItem = true;
                    break;
                }
            }
            if (!hasItem) {
                comments.add(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After this assignment commentList is the same list, so the subList end equals
        // comments.size(); with five comments the group gets subList(2, 5), with two it gets
        // subList(0, 2).
        dynamic.commentList = comments;
        try {
            CommentGroup group = CommentGroup.builder()
                    .tradeDynamic(dynamic)
                    .comments(comments.subList(Math.max(0, comments.size() - 3), dynamic.commentList.size()))
                    .total(dynamic.commentNum)
                    .get();
            EventBus.getDefault().post(new CommentOperationEvent(group, CommentOperationEvent.CommentEventType.TYPE_UPLOAD_COMMENT_SUC));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first comment with a matching id, if any, and posts the same last-three group as
     * appendCommentToList but typed TYPE_DELETE_COMMENT.
     */
    private void removeCommentFromList(Comment c) {
        if (c == null) {
            return;
        }
        TradeDynamic dynamic = getCurrentFragment().getDynamic();
        List<Comment> comments = getCurrentFragment().getComments();
        if (comments != null) {
            try {
                int indexToRemove = -1;
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).id == c.id) {
                        indexToRemove = i;
                        break;
                    }
                }
                if (indexToRemove >= 0) {
                    comments.remove(indexToRemove);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dynamic.commentList = comments;
        try {
            CommentGroup group = CommentGroup.builder()
                    .tradeDynamic(dynamic)
                    .comments(comments.subList(Math.max(0, comments.size() - 3), dynamic.commentList.size()))
                    .total(dynamic.commentNum)
                    .get();
            EventBus.getDefault().post(new CommentOperationEvent(group, CommentOperationEvent.CommentEventType.TYPE_DELETE_COMMENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Length is counted with getDoubleByteLength: below 190 the counter hides; 190 to 199 shows
     * grey and 200 or more orange, as "N/200". For example, 195 shows a grey "195/200" and 205 an
     * orange "205/200".
     */
    private void updateCommentCount() {
        int actualLength = StringUtils.getDoubleByteLength(commentInput.getText().toString());
        // show counter
        if (actualLength < 190) {
            countView.setVisibility(View.GONE);
        } else {
            String tag = "<font color=" + (actualLength < 200 ? "#d6d6d6" : "#e66b20") + '>';
            String html = tag + actualLength + "</font>" + "/200";
            countView.setText(Html.fromHtml(html));
            countView.setVisibility(View.VISIBLE);
        }
    }

    private void copyComment() {
        String commentContent = null;
        // Pending entries copy the reply text, others the comment text; when the chosen object is
        // missing, null is passed to the clipboard helper.
        if (selectedComment.isPending) {
            ReplyComment reply = selectedComment.reply;
            if (reply != null) {
                commentContent = reply.content;
            }
        } else {
            Comment comment = selectedComment.comment;
            if (comment != null) {
                commentContent = comment.content;
            }
        }
        AppUtils.copyToClipboard(activityRef.get(), commentContent);
    }

    /**
     * Replies are only deleted through the provider, while top-level comments are also removed
     * from the local list and announced by event; the current fragment, when present, is told in
     * both cases.
     */
    private void deleteComment() {
        TradeDynamicDetailFragment fragment = getCurrentFragment();
        if (selectedComment.isPending) {
            TradeDataProvider.deleteReplyComment(selectedComment.reply);
        } else {
            TradeDataProvider.deleteComment(selectedComment.comment);
            removeCommentFromList(selectedComment.comment);
        }
        if (fragment != null) {
            fragment.onCommentRemoved(selectedComment);
        }
    }

    /**
     * The KeyboardUtils2 listener is kept so onDestroy can detach it; KeyboardConflictHelper
     * toggles between keyboard and emoji panel through the emoji button and reports each switch to
     * updateEmojiPanel.
     */
    private void setupKeyboard() {
        panelRoot.setIgnoreRecommendHeight(true);
        keyboardListener = KeyboardUtils2.attach(this, panelRoot, TradeDynamicDetailListActivity::onKeyboardVisibilityChanged);
        KeyboardConflictHelper.attach(panelRoot, emojiButton, commentInput, this::updateEmojiPanel);
    }

    /**
     * Puts back the default hint only when the input holds nothing but whitespace.
     */
    private void resetHintIfEmpty() {
        if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            commentInput.setHint(getString(R.string.add_comment));
        }
    }

    /**
     * Names the reply's author unless that author is the current user, otherwise the comment's
     * author, preferring the original author name. Replying to one's own reply under someone's
     * comment therefore names the comment author; with no target the default hint returns only on
     * blank input.
     */
    private void setReplyHint(ReplyComment reply, Comment comment) {
        User target = null;
        if (reply != null && reply.user != null && !reply.user.isMe()) {
            target = reply.user;
        } else if (comment != null) {
            target = comment.user;
        }
        if (target != null) {
            String userName = !TextUtils.isEmpty(target.getOriginalAuthorName()) ? target.getOriginalAuthorName() : target.getName();
            commentInput.setHint(String.format(getString(R.string.reply_comment), userName));
        } else if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            commentInput.setHint(getString(R.string.add_comment));
        }
    }

    /**
     * Opens the user picker with type 3 for request code 0, whose result onActivityResult reads.
     */
    @Override
    public void onShare(ShareBase shareBase) {
        if (getCurrentFragment() != null) {
            Intent dialog = CommentConnectUserActivity_.newBuilder(this).type(3).get();
            startActivityForResult(dialog, 0);
        }
    }

    /**
     * Marks a top-level comment as the menu target, with the current fragment's dynamic.
     */
    @Override
    public void onCommentDelete(Comment comment) {
        selectedComment = new TradePendingState();
        selectedComment.isPending = false;
        selectedComment.comment = comment;
        selectedComment.dynamic = getCurrentFragment().getDynamic();
        showCommentMenu();
    }

    @Click(R.id.btnConnectUser)
    protected void onConnectUserClick() {
        // Makes onResume reopen the keyboard after the picker closes; the chosen user comes back
        // as a sticky NotificationCenter event.
        pendingShowKeyboard = true;
        Intent intent = CommentConnectUserActivity_.newBuilder(this).type(0).get();
        startActivity(intent);
    }

    @Touch(R.id.commentInput)
    protected boolean onCommentInputTouch(View v, MotionEvent event) {
        // While the emoji panel shows, a touch only swaps the icon back to emoji; returning false
        // lets the input's normal touch handling run.
        if (panelRoot != null && panelRoot.getVisibility() == View.VISIBLE) {
            emojiButton.setImageResource(R.drawable.icon_emoji);
        } else {
            commentInput.requestFocus();
        }
        return false;
    }

    /**
     * Shares the current fragment's dynamic when both exist.
     */
    @Override
    protected void onActionImageClick() {
        if (getCurrentFragment() == null) {
            return;
        }
        TradeDynamic dynamic = getCurrentFragment().dynamic;
        if (dynamic == null) {
            return;
        }
        onShare(dynamic, null);
    }

    /**
     * Clears text, restores the default hint and hides both keyboard and emoji panel.
     */
    public void resetCommentInput() {
        commentInput.setHint(getString(R.string.add_comment));
        commentInput.setText("");
        hideKeyboard();
    }

    /**
     * Shows the bar and its border only if the bar is hidden.
     */
    public void showCommentPanel() {
        if (editCommentLayout.getVisibility() != View.VISIBLE) {
            editCommentLayout.setVisibility(View.VISIBLE);
            borderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加评论
     */
    public void addComment() {
        // The hint reset runs 350 ms later, after the 100 ms keyboard post made by
        // focusCommentInput.
        focusCommentInput();
        Worker.postMain(this::resetHintIfEmpty, 350);
    }

    /**
     * 添加回复
     */
    public void addReplyComment(Comment comment, ReplyComment replyComment, int index, int subIndex) {
        // Kept so the fragment can scroll the replied entry above the keyboard once its height is
        // known.
        replyIndex = index;
        replySubIndex = subIndex;
        commentDraft = new TradeCommentRequest();
        commentDraft.comment = comment;
        commentDraft.replyComment = replyComment;
        // The REPLY type makes onBtnCommentClick compute a reply target user and id.
        commentDraft.type = ShowCommentDataManagerV2.CommentType.REPLY;

        focusCommentInput();
        Worker.postMain(() -> setReplyHint(replyComment, comment), 350);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key release while the emoji panel shows closes it and is consumed; any other key
        // goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (panelRoot.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onReplyDelete(Comment comment, ReplyComment reply) {
        if (getCurrentFragment() == null) {
            return;
        }
        selectedComment = new TradePendingState();
        selectedComment.isPending = true;
        selectedComment.replyTarget = comment;
        selectedComment.reply = reply;
        selectedComment.dynamic = getCurrentFragment().getDynamic();
        showCommentMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK and data stores the chosen share uid.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0 && data != null) {
                shareUid = data.getStringExtra("shareUid");
                hasShareResult = true;
            }
        }
    }

    @Click(R.id.btnPublishComment)
    protected void onBtnCommentClick() {
        try {
            // Without a reply draft, a plain comment draft is created.
            if (commentDraft == null) {
                commentDraft = new TradeCommentRequest();
                commentDraft.type = ShowCommentDataManagerV2.CommentType.COMMENT;
            }
            // The dynamic always comes from the current page, and the content is trimmed.
            commentDraft.dynamic = adapter.getCurrentFragment().getDynamic();
            commentDraft.content = commentInput.getText().toString().trim();

            User replyTargetUser = null;
            String replyCommentId = "";
            final boolean isNewComment = commentDraft.type == ShowCommentDataManagerV2.CommentType.COMMENT;
            // Replies take their target user and id from replyComment when present, else from
            // comment; a reply to comment 42 with no replyComment gets replyCommentId "42". Plain
            // comments keep a null user and an empty id.
            if (!isNewComment) {
                replyTargetUser = commentDraft.replyComment != null ? commentDraft.replyComment.user : commentDraft.comment.user;
                replyCommentId = String.valueOf(commentDraft.replyComment != null ? commentDraft.replyComment.id : commentDraft.comment.id);
            }
            BaseCommentPublisher<TradeDynamic> publisher = new TradeDynamicCommentDataManager(this,
                    commentDraft.dynamic,
                    commentDraft.content,
                    replyTargetUser,
                    commentDraft.comment,
                    commentDraft.replyComment,
                    replyCommentId);
            // Sent callbacks stamp sid with the current dynamic's id, update the fragment and
            // clear the input; onCommentAdded also appends to the list and posts an event;
            // onReplySent only updates the fragment.
            publisher.setCallback(new BaseCommentPublisher.CommentPublishCallback() {
                @Override
                public void onPublishStart() {
                    // ignored
                }

                @Override
                public void onPublishError(CommentPublishError error) {
                    // ignored
                }

                @Override
                public void onCommentUpdated(Comment comment, ReplyComment replyTarget, ReplyComment reply) {
                    try {
                        reply.sid = adapter.getCurrentFragment().getDynamic().id;
                        getCurrentFragment().onReplyAdded(comment, replyTarget, reply);
                        resetCommentInput();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCommentAdded(Comment comment) {
                    try {
                        getCurrentFragment().onCommentAdded(comment);
                        appendCommentToList(comment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCommentSent(Comment comment) {
                    try {
                        comment.sid = adapter.getCurrentFragment().getDynamic().id;
                        getCurrentFragment().onCommentAdded(comment);
                        resetCommentInput();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReplySent(Comment comment, ReplyComment replyTarget, ReplyComment reply) {
                    try {
                        getCurrentFragment().onReplyAdded(comment, replyTarget, reply);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPublishEnd() {
                    // ignored
                }
            });
            publisher.publish();
            // Cleared right after publish returns, so the next publish defaults to a plain
            // comment.
            commentDraft = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second onCreate pass from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters, deletes the cached rows for cacheKey, and removes the page, keyboard and
        // layout listeners added in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (!TextUtils.isEmpty(cacheKey)) {
            DbQuery.of(cacheKey, TradeDynamic.class).delete();
        }
        viewPager.clearOnPageChangeListeners();
        KeyboardUtils2.detach(this, keyboardListener);
        if (rootView != null && rootView.getViewTreeObserver() != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(heightListener);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicSelectedEvent e) {
        try {
            Log.d(TAG, "delete show id is: " + e.getDynamic().id);
            // Hides the comment bar for any selected dynamic; only one equal by id to the dynamic
            // at initialPosition posts a sticky ScrollToTopEvent and finishes the activity.
            if (editCommentLayout != null) {
                editCommentLayout.setVisibility(View.GONE);
            }

            TradeDynamic dynamic = e.getDynamic();
            TradeDynamic curShowDynamic = adapter.getData(initialPosition);
            if (curShowDynamic.id == dynamic.id) {
                EventBus.getDefault().postSticky(new ScrollToTopEvent());
                finish();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Hides keyboard and panel whenever the activity leaves the foreground.
        super.onPause();
        hideKeyboard();
        hasShareResult = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard reopens only if the bar is visible; otherwise the flag stays set for a
        // later resume.
        if (pendingShowKeyboard && commentInput != null && editCommentLayout != null) {
            if (editCommentLayout.getVisibility() == View.VISIBLE) {
                showKeyboardDelayed();
                pendingShowKeyboard = false;
            }
        }

        if (hasShareResult) {
            hasShareResult = false;
        }
    }

    @AfterViews
    protected void initViews() {
        try {
            // A non-empty cacheKey replaces the intent list with the cached rows; a null result
            // keeps the intent list.
            if (!TextUtils.isEmpty(cacheKey)) {
                List<TradeDynamic> cacheDynamics = DbQuery.of(cacheKey, TradeDynamic.class).list();
                if (cacheDynamics != null) {
                    tradeDynamics = new ArrayList<>(cacheDynamics);
                }
            }
            hideActionContainer();
            setCenterTitle(getString(R.string.dynamic_detail_title));

            // Runs before the adapter exists, since it only touches the notice and the broadcast.
            handlePushIntent();

            borderView.setVisibility(View.VISIBLE);
            editCommentLayout.setVisibility(View.VISIBLE);

            adapter = new TradeDynamicDetailListAdapter(
                    getSupportFragmentManager(),
                    displayType,tradeDynamics,
                    comment,
                    replyComment,
                    sourceUid,
                    initialPosition,
                    dynamicSource);
            adapter.setPrimaryItemListener(selectionListener);
            viewPager.setAdapter(adapter);
            // Keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setCurrentItem(initialPosition);
            viewPager.addOnPageChangeListener(pageChangeListener);

            // ADD_COMMENT opens the input right away.
            if (dynamicSource == CommentMode.ADD_COMMENT) {
                focusCommentInput();
            }
            setupKeyboard();

            // The first positive keyboard height with a pending reply index scrolls the current
            // fragment so the replied entry sits above the keyboard, then resets the index to -1
            // so it runs once per reply.
            heightListener = new KeyboardStatusListener(this, mainLayout, new KeyboardStatusListener.KeyboardListener() {
                @Override
                public void onKeyboardVisibilityChanged(boolean show) {

                }

                @Override
                public void onKeyboardHeightChanged(int keyboardHeight) {
                    if (replyIndex >= 0 && keyboardHeight > 0) {
                        if (getCurrentFragment() != null) {
                            getCurrentFragment().scrollToCommentOffset(replyIndex, replySubIndex, keyboardHeight);
                            replyIndex = -1;
                        }
                    }
                }
            });
            // Registered on the root view's tree observer and removed in onDestroy.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(heightListener);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter e) {
        // Without views the sticky event is left in place for a later delivery.
        if (commentInput == null) {
            return;
        }

        // A mention appends "@name " to the current text and moves the cursor to the end.
        if ("TYPE_AT_FRIEND_EVENT".equals(e.getEventType())) {
            User user = (User) e.getEventObj();
            commentInput.setText(String.format("%s@%s ", commentInput.getText(), user.name));
            commentInput.setSelection(commentInput.getText().toString().length());
        }
        // Removed after handling, for mentions and other types alike, so it is not redelivered on
        // the next registration.
        EventBus.getDefault().removeStickyEvent(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleEvent e) {
        // Lets a fragment enable or disable paging.
        if (viewPager != null) {
            viewPager.setScrollable(e.on);
        }
    }

    /**
     * 设置评论输入框
     */
    public void focusCommentInput() {
        // Focus is taken now and the keyboard follows after the delay.
        commentInput.requestFocus();
        showKeyboardDelayed();
    }

    public void hideCommentPanel() {
        // Hides keyboard and panel first, then the bar and its border if visible.
        hideKeyboard();
        if (editCommentLayout.getVisibility() == View.VISIBLE) {
            editCommentLayout.setVisibility(View.GONE);
            borderView.setVisibility(View.GONE);
        }
    }

    public void resetCommentState() {
        // Restores the emoji icon, and clears the input only when it holds nothing but whitespace.
        hideKeyboard();
        emojiButton.setImageResource(R.drawable.icon_emoji);
        if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            commentInput.setHint(getString(R.string.add_comment));
            commentInput.setText("");
        }
    }

    private void hideKeyboard() {
        KeyboardConflictHelper.hidePanelAndKeyboard(panelRoot);
    }

    @TextChange(R.id.commentInput)
    protected void onCommentTextChanged(TextView tv, CharSequence text) {
        // The untrimmed length enables the button, while publish sends the trimmed text.
        publishButton.setEnabled(text.length() > 0);
    }

    @AfterTextChange(R.id.commentInput)
    protected void updateCountOnTextChange() {
        // Runs after every text change so the counter tracks the current length.
        updateCommentCount();
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Deletes through the emoji helper from the panel's backspace key.
        NiceEmojiconsFragment.backspace(commentInput);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into the comment input.
        NiceEmojiconsFragment.input(commentInput, emojicon);
    }
}
