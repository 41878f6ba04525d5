/*
 * The base screen for a tribe post's detail page: a comment list, a comment input bar, and an
 * emoji panel that takes the keyboard's place. Replying to a comment stores it in replyTarget,
 * sets the hint to "@name", and posts a delayed ScrollToCommentTask that scrolls the replied row
 * above the input. sendComment checks login and length, then posts the reply to
 * "clubshow/comment". A comment long-click registers the input bar for a context menu, and its
 * item 11 posts "clubshow/delcomment". onCommentSent and onCommentDeleted are empty hooks for
 * subclasses. Most feed listener callbacks are left empty here.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.PraisedUserListActivity_;
import com.quaronia.main.activities.StickerDetailActivity;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.fragments.PullToRefreshListFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarLayout;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;
import java.util.Map;

import unnamed.AvatarLayoutHandle;
import unnamed.DisplayUtils;
import unnamed.CommentInputHelper;
import unnamed.CommentListener;
import unnamed.TribeCreateParams;
import unnamed.CommentDeleteCallback;
import unnamed.CommentSendCallback;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import unnamed.ItemListener;
import unnamed.FeedActionListener;
import unnamed.DialogBuilder;
import unnamed.BaseCommentListener;
import unnamed.DialogDismissAction;
import unnamed.DialogCancelAction;
import unnamed.ShowDeleteAction;
import unnamed.AppUtils;
import unnamed.DialogStyle;
import unnamed.DialogHelper;

/**
 * BaseTribeDetailActivity_.onViewChanged fills in the input bar, emoji panel, container, edit text
 * and send button. commentList and inputPanelListener are not assigned in these classes.
 */
public class BaseTribeDetailActivity extends TitledActivity
        implements NiceEmojiconsFragment.Listener,
        TribeFeedZanAvatarLayout.LayoutHost,
        NiceEmojiconGridFragment.OnEmojiconClickedListener,
        ItemListener, FeedActionListener {

    // region nested types

    public static final class ScrollToCommentTask implements Runnable {
        private Activity activity;
        private ListView listView;
        private int headerOffset;
        private int bottomOffset;
        private int position;
        private LinearLayout container;

        public ScrollToCommentTask(Activity activity, int position, int offset, LinearLayout lv,
                                   ListView owner,
                                   int headerOffset) {
            this.bottomOffset = offset;
            this.position = position;
            this.container = lv;
            this.listView = owner;
            this.headerOffset = headerOffset;
            this.activity = activity;
        }

        @Override
        public final void run() {
            int[] location = new int[2];
            container.getLocationInWindow(location);
            // position counts data rows only, so the header count is added to get the list
            // position. The top offset is the container's window y, minus the row's bottom offset,
            // the header offset and the status bar height. For example, 1500 − 120 − 150 − 72
            // places the row 1158 px from the list top.
            listView.setSelectionFromTop(position + listView.getHeaderViewsCount(),
                    location[1] - bottomOffset - headerOffset - getStatusBarHeight(this.activity));
            listView.invalidate();
        }
    }

    // end region

    public Button sendButton;

    protected RelativeLayout inputBar;

    protected FrameLayout emojiPanel;

    protected LinearLayout emojiconContainer;

    public EmojiconEditText inputEditText;

    /**
     * The comment that a sent text replies to. onUserReply and onCommentReply set it, and
     * buildReplyComment writes the typed text into it. While it is null, sendComment sends
     * nothing.
     */
    public Comment replyTarget;

    public PullToRefreshListFragment commentList;

    public TribeCreateParams commentPresenter;

    /**
     * A pool of up to 20 avatar views. It is created at field initialisation, before onCreate,
     * with this activity passed in.
     */
    private final AvatarLayoutHandle<TribeFeedZanAvatarView>
            zanAvatarList =
            TribeFeedZanAvatarLayout.createViewPool(this, 20);

    public CommentInputHelper inputPanelListener;

    public long clubId;

    /**
     * Holds only the most recent scroll task. Each reply replaces it.
     */
    private ScrollToCommentTask scrollTask;

    private CommentListener commentListener = new BaseCommentListener(this);

    /**
     * Created in onCreate. onCommentReply posts to it, inside its own try block.
     */
    private Handler handler = null;

    /**
     * Set by onCommentLongClick and read when context menu item 11 is chosen.
     */
    private Comment pendingDeleteComment;

    /**
     * Uses the top of the window's visible frame. When that is 0, it reads the internal
     * "status_bar_height" dimension by reflection. If that lookup fails, it prints the error and
     * returns 0.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        result = frame.top;
        if (result == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                int id = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
                result = activity.getResources().getDimensionPixelSize(id);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.commentPresenter = new TribeCreateParams();
        // The presenter's callback is the shared BaseCommentListener built around this activity.
        this.commentPresenter.callback = this.commentListener;
        this.handler = new Handler();
    }

    @Override
    public void onBackPressed() {
        try {
            // Back closes an open emoji panel first. Only when the panel is hidden does it leave
            // the screen. If anything here throws, it falls back to the plain super.onBackPressed.
            if (this.isPanelVisible()) {
                hidePanel();
            } else {
                super.onBackPressed();
                this.finish();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }

    }

    @Override
    public final void onEmojiconBackspaceClicked() {
        NiceEmojiconsFragment.backspace(inputEditText);

    }

    @Override
    public final void onEmojiconClicked(Emojicon emoji) {
        NiceEmojiconsFragment.input(this.inputEditText, emoji);
    }

    public boolean isPanelVisible() {
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Showing the panel also hides the soft keyboard through inputPanelListener, when that
     * listener is set.
     */
    public void showPanel() {
        emojiPanel.setVisibility(View.VISIBLE);
        if (inputPanelListener != null) {
            inputPanelListener.hideKeyboard();
        }
    }

    public void hidePanel() {
        emojiPanel.setVisibility(View.GONE);
    }

    public void togglePanel() {
        if (this.isPanelVisible()) {
            hidePanel();
        } else {
            showPanel();
        }
    }

    /**
     * Order of checks: a logged-out user gets the login screen; text over 140 characters gets a
     * dialog and stays in the input; empty trimmed text does nothing. Only after all three does it
     * send.
     */
    public final void sendComment() {
        if (AppUtils.isLoggedOut()) {
            AppUtils.showLogin(activityRef.get());
            return;
        }

        String commentStr = this.inputEditText.getText().toString().trim();
        // The length is measured on the trimmed text with AppUtils.getCharLength. Exactly 140 is
        // accepted.
        if (AppUtils.getCharLength(commentStr) > 140) {
            DialogHelper.showDialog(this.activityRef.get(), R.string.feed_tribe_too_long_comment,
                    DialogStyle.DEFAULT, this.inputBar);
        } else {
            if (!commentStr.equals("")) {
                // buildReplyComment copies the untrimmed text, so " hi " passes the checks as "hi"
                // but is sent as " hi ".
                this.replyTarget = this.buildReplyComment();
                // Without a target there is nowhere to send the comment, so the typed text stays in the input.
                if (this.replyTarget == null) {
                    return;
                }
                TribeCreateParams presenter = this.commentPresenter;
                Comment comment = this.replyTarget;
                long cid = this.clubId;
                CommentSendCallback callback = new CommentSendCallback(presenter);
                Map<String, String> params = new ArrayMap<>();
                try {
                    params.put("cid", String.valueOf(cid));
                    params.put("sid", String.valueOf(comment.sid));
                    params.put("content", comment.content);
                    // When the reply target's suid is the current user's own uid, 0 is sent
                    // instead.
                    params.put("suid", String.valueOf(comment.suid != Me.getCurrentUser().uid ? comment.suid : 0L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // onCommentSent and resetInput run right after the request starts, not when the
                // server answers. The server result reaches the presenter through
                // CommentSendCallback.
                AppUtils.request("clubshow/comment", params, callback).load(false);
                this.onCommentSent();
                resetInput();
            }
        }
    }

    // region " subclass override methods "

    public void onCommentSent() {

    }

    public void onCommentDeleted(Comment deletedComment) {

    }

    /**
     * Clears the text and restores the default hint. It hides both the keyboard and the emoji
     * panel, but leaves replyTarget unchanged.
     */
    public void resetInput() {
        this.inputEditText.setText("");
        this.inputEditText.setHint(R.string.feed_comment);
        if (this.inputPanelListener != null) {
            this.inputPanelListener.hideKeyboard();
        }
        this.hidePanel();
    }

    // end region

    // region " listener methods "

    @Override
    public final void onUserReply(User user) {
        // The reply target built here carries only suid and suname. The hint becomes "@name"
        // unless the name is the current user's own, in which case the default hint is shown.
        Comment comment = new Comment();
        comment.suid = user.uid;
        comment.suname = user.name;
        inputPanelListener.showKeyboard();
        if (!comment.suname.equals(Me.getCurrentUser().name)) {
            inputEditText.setHint(String.format("@%s", new Object[]{comment.suname}));
        } else {
            inputEditText.setHint(getResources().getString(R.string.feed_comment));
        }
        this.replyTarget = comment;
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        // Pairs with onCommentLongClick. The input bar is registered for a context menu only from
        // a comment long-click until the menu closes.
        unregisterForContextMenu(inputBar);
        super.onContextMenuClosed(menu);
    }

    @Override
    public final void onHideInput() {
        if (inputPanelListener != null) {
            inputPanelListener.hideKeyboard();
        }
    }

    // end region

    // region " overwrite methods "

    @Override
    public final void onShowDelete(Show show) {
        DialogBuilder dialog = new DialogBuilder(getSupportFragmentManager());
        dialog.title = getString(R.string.str_delete_tribe);

        // Confirm, cancel and dismiss each get an action object that holds this activity; confirm
        // also holds the show to delete.
        dialog.onConfirm = new ShowDeleteAction(this, show);
        dialog.onCancel = new DialogCancelAction(this);
        dialog.onDismiss = new DialogDismissAction(this);

        dialog.show();
    }

    @Override
    public final void onShowComment(Show feedItem, CommentMode commentMode, long commentId) {

    }

    @Override
    public final void onShowComment(Show show, CommentMode commentMode) {
        // Opens the full detail screen for the show, with this screen's clubId, the show id and
        // the requested comment mode.
        startActivity(TribeDetailActivity_.intent((Context) this).withCid(this.clubId).
                withSid(show.id).withCommentType(commentMode).get());
    }

    @Override
    public final void onShowClick(Show show) {

    }

    /**
     * Both listener interfaces give this callback an empty default; the tribe page does the same.
     */
    @Override
    public void onUserClick(User user) {
    }

    @Override
    public void onBrandClick(Brand brand) {
    }

    @Override
    public final void onShowShare(Show show) {

    }

    @Override
    public final void onShowsClick(List<Show> list, int startIndex) {

    }

    @Override
    public final void onShowUriClick(Show show, Uri uri) {

    }

    @Override
    public final void onImagesClick(List<Image> list, int startIndex) {

    }

    @Override
    public final void onStickerClick(Sticker sticker) {
        // The sticker detail screen reads the sticker id from the "id" extra.
        Intent intent = new Intent(this, StickerDetailActivity.class);
        intent.putExtra("id", sticker.id);
        startActivity(intent);
    }

    @Override
    public final void onCommentClick(Comment comment) {

    }

    @Override
    public final void onCommentUserClick(Comment comment) {

    }

    @Override
    public final void onCommentReply(Comment comment, int position, View v) {
        new StringBuilder("position is: ").append(position);
        try {
            // Maps the data position to a visible child index. With 1 header and first visible
            // position 4, firstItem is 3, so position 5 is child 2.
            int headerCount = this.commentList.getListView().getHeaderViewsCount();
            int firstItem = this.commentList.getListView().getFirstVisiblePosition() - headerCount;
            View commentView = this.commentList.getListView().getChildAt(position - firstItem);
            Rect childRect = new Rect();
            v.getDrawingRect(childRect);
            ((ViewGroup) commentView).offsetDescendantRectToMyCoords(v, childRect);
            int bottomOffset = childRect.bottom;
            this.scrollTask = new ScrollToCommentTask(this, position, bottomOffset, emojiconContainer,
                    this.commentList.getListView(), DisplayUtils.dp2px(this, 50f));
            // The scroll runs 300 ms later, after the showKeyboard call below has already been
            // made.
            this.handler.postDelayed(scrollTask, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the scroll setup throws, the exception is caught above, and the reply target and hint
        // are still set here.
        replyTarget = comment;
        if (inputPanelListener != null) {
            inputPanelListener.showKeyboard();
        }
        if (!TextUtils.isEmpty(comment.suname)) {
            inputEditText.setHint(String.format("@%s",
                    new Object[]{comment.suname}));
        } else {
            inputEditText.setHint(this.getResources().getString(R.string.feed_comment));
        }
    }

    @Override
    public final void onCommentLongClick(Comment comment) {
        this.pendingDeleteComment = comment;
        registerForContextMenu(inputBar);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // Item id 11 is the only id that onContextItemSelected acts on.
        menu.add(0, 11, 0, R.string.delete_comment_content);
        menu.setHeaderTitle(R.string.feed_share_options);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case 11:
                    // A comment whose id is 0 gets no request and no onCommentDeleted call.
                    // Otherwise onCommentDeleted runs as soon as the request starts, not when the
                    // server answers.
                    if (this.pendingDeleteComment.id != 0L) {
                        TribeCreateParams presenter = this.commentPresenter;
                        Comment comment = this.pendingDeleteComment;
                        CommentDeleteCallback callback = new CommentDeleteCallback(presenter);
                        Map<String, String> params = new ArrayMap<>();
                        try {
                            params.put("comment_id", String.valueOf(comment.id));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppUtils.request("clubshow/delcomment", params, callback).load(false);
                        this.onCommentDeleted(this.pendingDeleteComment);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // super is called for every item, including 11.
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onShowLongClick(Show show) {

    }

    @Override
    public final void onZanUsersClick(Tribe tribe, Show show) {
        startActivity(PraisedUserListActivity_.intentBuilder((Context) this).withSid(show.id).get());
    }

    // end region

    public Comment buildReplyComment() {
        // Overwrites the target's content with the raw, untrimmed input text. Returns null when
        // there is no reply target.
        if (replyTarget != null) {
            replyTarget.content = inputEditText.getText().toString();
        }
        return this.replyTarget;
    }

    @Override
    public ListView getListView() {
        return commentList.getListView();
    }

    @Override
    public AvatarLayoutHandle<TribeFeedZanAvatarView> getItemViewPool() {
        return this.zanAvatarList;
    }


}
