/*
 * Base tribe detail screen: a comment list plus a pop-up input panel for replying. It holds shared
 * state: tribeId, replyTarget (the comment being answered, whose content field doubles as the
 * draft) and a presenter wired to a CommentCallbackImpl; its view fields are assigned from outside
 * this class. A reply tap stores the target, sets the input hint and posts a delayed scroll.
 * sendComment checks login and length, copies the input into the target, posts it to
 * "/clubshow/comment", then calls the onCommentSent hook and resetInput. A long press arms a
 * one-item context menu that deletes the comment on the server and calls the deleteComment hook.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.fragments.PullToRefreshListFragment;
import com.quaronia.main.fragments.ShowDetailFragment;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarLayout;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarView;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.CancelClickListener;
import unnamed.CardCallback;
import com.quaronia.main.data.enumerable.Comment;
import unnamed.CommentCallback;
import unnamed.CommentCallbackImpl;
import unnamed.CommentPresenter;
import unnamed.ConfirmDialog;
import unnamed.DeleteCommentCallback;
import unnamed.DisplayUtils;
import com.rockerhieu.emojicon.emoji.Emojicon;
import unnamed.FeedItem;
import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;
import unnamed.PraiseInfo;
import unnamed.ProgressController;
import unnamed.SendCommentCallback;
import unnamed.SnackbarUtils;
import unnamed.ToastType;
import unnamed.TribeDetailAdapter;
import unnamed.ZanAvatarHolder;
import unnamed.ZanAvatarProvider;

public class BaseTribeDetailActivity extends TitledActivity
        implements TribeDetailAdapter.Listener, CardCallback, ZanAvatarProvider, NiceEmojiconsFragment.EmojiconListener,
        TribeFeedZanAvatarLayout.OnClickSelectedListener {

    /**
     * Sent as the "cid" parameter with every new comment.
     */
    public long tribeId;
    /**
     * Null until onReplyClick or onReplyToUser sets it; sendComment returns early while it is
     * null.
     */
    public Comment replyTarget;
    /**
     * Optional; the panel and reply code checks it for null before showing or hiding progress.
     */
    public ProgressController progressController;
    public CommentPresenter presenter;
    public PullToRefreshListFragment listFragment;
    public Button sendButton;
    public EmojiconEditText commentInput;
    protected FrameLayout inputContainer;
    protected RelativeLayout commentItemView;
    protected LinearLayout headerLayout;
    /**
     * Set by a long press and read when the context menu item is chosen.
     */
    private Comment contextComment;
    /**
     * Built once per activity with this activity and an argument of 20, and handed out through
     * getZanAvatarHolder.
     */
    private final ZanAvatarHolder<TribeFeedZanAvatarView> zanAvatarHolder = TribeFeedZanAvatarLayout.createViewPool(this,
            20);
    /**
     * Created in the constructor and handed to the presenter in onCreate.
     */
    private CommentCallback callback;
    private Handler handler = null;

    /**
     * Holds the most recently posted scroll; each reply tap replaces it.
     */
    private ScrollToPositionRunnable pendingScroll;

    public BaseTribeDetailActivity() {
        this.callback = new CommentCallbackImpl(this);
    }

    /**
     * Returns the top of the decor view's visible frame, for example 63 when the frame starts at
     * y=63. When that top is 0, it reads the status bar dimension by reflection instead, and
     * returns 0 if that also fails.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        if (statusBarHeight == 0) {
            // Frame not laid out yet: read the platform's internal status bar dimension
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                // The field holds an int resource id; toString followed by parseInt turns it into
                // a primitive for getDimensionPixelSize.
                int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so its callback is in place before any send or delete request can reach it.
        presenter = new CommentPresenter();
        presenter.callback = this.callback;

        // Bound to the thread that runs onCreate; onReplyClick posts the delayed scroll to it.
        handler = new Handler();

    }

    @Override
    public void onBackPressed() {
        try {
            // The first back press only closes an open comment panel; the next one leaves the
            // screen.
            if (isCommentPanelVisible()) {
                hideCommentPanel();
            } else {
                super.onBackPressed();
                finish();
            }
        } catch (Exception e) {
            // Any exception, such as inputContainer not yet bound, falls back to the default back
            // behaviour.
            super.onBackPressed();
        }

    }

    @Override
    public final void onEmojiBackspaceClicked() {
        NiceEmojiconsFragment.backspace(commentInput);
    }

    @Override
    public final void onEmojiSelected(Emojicon emoji) {
        NiceEmojiconsFragment.input(this.commentInput, emoji);
    }

    public boolean isCommentPanelVisible() {
        return inputContainer.getVisibility() == View.VISIBLE;
    }

    public void showCommentPanel() {
        inputContainer.setVisibility(View.VISIBLE);
        if (progressController != null) {
            progressController.hide();
        }
    }

    public void hideCommentPanel() {
        inputContainer.setVisibility(View.GONE);
    }

    public void toggleCommentPanel() {
        if (isCommentPanelVisible()) {
            hideCommentPanel();
        } else {
            showCommentPanel();
        }

    }

    public final void sendComment() {
        if (ApiClient.AppUtils.isLoginRequired()) {
            ApiClient.AppUtils.requestLogin(contextRef.get());
            return;
        }
        String content = commentInput.getText().toString()
                .trim();
        // CJK characters count as two toward the 140 limit
        if (content.replaceAll("[\u4e00-\u9fa5]", "aa").length() > 140) {
            SnackbarUtils.show(contextRef.get(),
                    R.string.base_tribe_detail_activity, ToastType.NORMAL,
                    commentItemView);
        } else if (!content.equals("")) {
            // getCommentDraft copies the untrimmed input into replyTarget.content, so the content
            // sent differs from the trimmed text that was length-checked.
            this.replyTarget = getCommentDraft();
            // Without a target there is nowhere to send the comment, so the typed text stays in the input.
            if (this.replyTarget == null) {
                return;
            }
            SendCommentCallback sendCallback = new SendCommentCallback(this.presenter);
            Map<String, String> params = new ArrayMap<>();
            try {
                // The puts share one try block, so an exception at any entry leaves the later keys
                // out and the request is still sent.
                params.put("cid", String.valueOf(tribeId));
                params.put("sid", String.valueOf(replyTarget.sid));
                params.put("content", replyTarget.content);
                // No reply target is sent when replying to oneself
                params.put("suid", String.valueOf(replyTarget.replyUid != Me.getCurrentUser().uid ? replyTarget.replyUid : 0L));
            } catch (Exception e) {
            }
            // onCommentSent and resetInput run right after the request is issued, without waiting
            // for its response.
            ApiClient.AppUtils.request("/clubshow/comment", params, sendCallback).load(false);
            this.onCommentSent();
            this.resetInput();
        }

    }

    @Override
    public final void showCommentActions(final FeedItem feedItem) {
        ConfirmDialog menu = new ConfirmDialog(hostActivity);
        menu.message = this.getString(R.string.base_tribe_detail_activity_menu_message);
        // Only the positive listener receives the feed item; the negative and cancel listeners get
        // just this activity.
        menu.onPositive = new PositiveClickListener(this, feedItem);
        menu.onNegative = new NegativeClickListener(this);
        menu.onCancel = new CancelClickListener(this);
        menu.show();
    }

    @Override
    public final void openTribeDetail(FeedItem feedItem, ShowDetailFragment.OpenTarget openTo) {
        // Carries this screen's tribeId, the item's id as the show id, and the target section to
        // open.
        startActivity(TribeDetailActivity_.intent(this).setTribeId(tribeId).setShowId(feedItem.id)
                .setOpenTarget(openTo).get());
    }

    @Override
    public final void onReplyClick(final Comment reply, int position, View view) {

        new StringBuilder("position is: ").append(position);
        try {
            // Converts the adapter position to a child index. With first visible 5 and 1 header,
            // i=4, so position 6 maps to child 2. The tapped view's rect is then translated into
            // that row's coordinates, and its bottom becomes the offset.
            int header = listFragment.getListView().getHeaderViewsCount();
            int i = listFragment.getListView().getFirstVisiblePosition() - header;
            View targetView = listFragment.getListView().getChildAt(position - i);
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            ((ViewGroup) targetView).offsetDescendantRectToMyCoords(view, rect);
            final int offset = rect.bottom;

            pendingScroll = new BaseTribeDetailActivity.ScrollToPositionRunnable(this, position, offset, headerLayout,
                    listFragment.getListView(), DisplayUtils.dp2px(this, 50.0F));
            // Waits 300 ms before running, so headerLayout's window position is read after that
            // delay. If the measurement throws, for example because the row is off screen, no
            // scroll is posted but the reply target and hint are still set.
            handler.postDelayed(pendingScroll, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.replyTarget = reply;
        if (progressController != null) {
            progressController.show();
        }
        // Shows "@name" when the target has a display name, otherwise the default hint.
        if (!TextUtils.isEmpty(reply.suname)) {
            this.commentInput.setHint(String.format("@%s", replyTarget.suname));
        } else {
            this.commentInput.setHint(this.getResources()
                    .getString(R.string.base_tribe_detail_activity_string));
        }

    }

    @Override
    public final void onCommentsLoaded(List<FeedItem> comments, int usersCount) {
    }

    @Override
    public final void openPraisedUsers(PraiseInfo praiseInfo, FeedItem feedItem) {
        startActivity(PraisedUserListActivity_.intentBuilder(this).setShowId(feedItem.id)
                .setPraiseType(praiseInfo.praiseType).get());
    }

    @Override
    public final void hideProgress() {
        if (progressController != null) {
            progressController.hide();
        }
    }

    /**
     * Returns the input to its idle state: the text is cleared, the default hint is restored,
     * progress is hidden and the panel is closed.
     */
    public void resetInput() {
        commentInput.setText("");
        commentInput.setHint(R.string.base_tribe_detail_activity_string);
        if (progressController != null) {
            progressController.hide();
        }
        hideCommentPanel();
    }

    /**
     * Hook with no behaviour here; sendComment calls it once the request has been issued.
     */
    public void onCommentSent() {
    }

    @Override
    public final void onCommentPraised(FeedItem feedItem) {
    }

    @Override
    public final void onCommentZanned(FeedItem feedItem, ShowDetailFragment.OpenTarget openTo, long myID) {
    }

    @Override
    public final void onCommentShared(FeedItem feedItem) {
    }

    @Override
    public final void onCommentReported(FeedItem feedItem) {
    }

    @Override
    public final void onCommentDeleted(final FeedItem feedItem) {
    }

    @Override
    public final void onCommentCollected(FeedItem feedItem) {
    }

    @Override
    public final void onCommentLongPress(Comment comment) {
        // This only registers commentItemView for a context menu; onContextMenuClosed unregisters
        // it, so each long press arms a single menu.
        contextComment = comment;
        this.registerForContextMenu(this.commentItemView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item id 11 is the one that onContextItemSelected handles as delete.
        menu.add(0, 11, 0, R.string.base_tribe_detail_activity_add);
        menu.setHeaderTitle(R.string.base_tribe_detail_activity_header_title);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case 11:
                    // A comment with id 0 sends no delete request and does not reach the
                    // deleteComment hook.
                    if (contextComment.id != 0L) {
                        DeleteCommentCallback deleteCallback = new DeleteCommentCallback(this.presenter);
                        Map<String, String> params = new ArrayMap<>();
                        try {
                            params.put("comment_id", String.valueOf(contextComment.id));
                        } catch (Exception e) {
                        }
                        ApiClient.AppUtils.request("clubshow/delcomment", params, deleteCallback).load(false);
                        // The local hook runs immediately after the request is issued, not after
                        // the server replies.
                        this.deleteComment(contextComment);
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is super's in every case, whether or not a delete was sent.
        return super.onContextItemSelected(item);
    }

    public void deleteComment(Comment comment) {

    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        this.unregisterForContextMenu(commentItemView);
        super.onContextMenuClosed(menu);
    }

    /**
     * Writes the current raw input into the target, so the draft lives on replyTarget; returns
     * null and changes nothing when there is no target.
     */
    public Comment getCommentDraft() {
        if (replyTarget != null) {
            replyTarget.content = commentInput.getText().toString();
        }
        return replyTarget;
    }

    @Override
    public final void onReplyToUser(User user) {
        // The fresh target has only replyUid and suname set; sid and the other fields keep
        // Comment's defaults.
        Comment comment = new Comment();
        comment.replyUid = user.uid;
        comment.suname = user.name;
        progressController.show();
        if (!comment.replyName.equals(Me.getCurrentUser().name)) {
            this.commentInput.setHint(String.format("@%s",
                    comment.suname));
        } else {
            this.commentInput.setHint(this.getResources()
                    .getString(R.string.base_tribe_detail_activity_string));
        }
        this.replyTarget = comment;
    }

    @Override
    public ListView getListView() {
        return listFragment.getListView();
    }

    @Override
    public ZanAvatarHolder<TribeFeedZanAvatarView> getZanAvatarHolder() {
        return zanAvatarHolder;
    }

    /**
     * Scrolls the list so that the tapped item ends up just above the comment input.
     */
    public static final class ScrollToPositionRunnable implements Runnable {
        /**
         * Distance from the tapped row's top down to the bottom of the tapped view inside it.
         */
        private int bottomOffset;
        private int position;
        private LinearLayout headerContainer;
        private ListView targetList;
        /**
         * Extra gap in pixels; onReplyClick passes 50dp.
         */
        private int extraOffset;
        private Activity activity;

        public ScrollToPositionRunnable(
                Activity activity,
                int position, int offset, LinearLayout llHeader, ListView lv, int extraOffset) {
            this.bottomOffset = offset;
            this.position = position;
            this.headerContainer = llHeader;
            this.targetList = lv;
            this.extraOffset = extraOffset;
            this.activity = activity;
        }

        @Override
        public final void run() {
            int[] location = new int[2];
            this.headerContainer.getLocationInWindow(location);

            // Adding the header count turns a data position into a list position. The row's top is
            // placed at the header's window y minus bottomOffset, extraOffset and the status bar
            // height. For example, 1200 - 80 - 150 - 75 = 895 px from the list top, which puts the
            // tapped view's bottom just above the header.
            targetList.setSelectionFromTop(this.position + this.targetList.getHeaderViewsCount(),
                    location[1] - this.bottomOffset - this.extraOffset - BaseTribeDetailActivity.getStatusBarHeight(
                            this.activity));
            this.targetList.invalidate();
        }
    }

}
