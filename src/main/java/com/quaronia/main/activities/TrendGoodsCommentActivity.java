/*
 * Comment screen for one goods item. A comment list fragment sits in comment_container, with an
 * input view and emoji edit text below it. Once views are bound, initCommentFragment sets the
 * title bar, adds the fragment and hooks a layout listener to rootLayout. Tapping a comment sets
 * replyTo. sendComment checks the text, builds pendingComment and posts goods/addcomment. The
 * submitting flag blocks repeat sends until a listener clears it. Long press offers delete for the
 * user's own comments and report for others. Listener classes reach private state through the
 * static accessors.
 */
package com.quaronia.main.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.TrendGoodsCommentListData;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.fragments.TrendGoodsCommentFragment;
import com.quaronia.main.fragments.TrendGoodsCommentFragment_;
import com.quaronia.main.views.CommentInputView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.Map;

import unnamed.AppUtils;
import unnamed.CommentListener;
import unnamed.CommentPostListener;
import unnamed.CommentRequest;
import unnamed.CommentRequestParams;
import unnamed.DeleteClickListener;
import unnamed.CancelClickListener;
import unnamed.EmoticonTabItem;
import unnamed.KeyboardCallback;
import unnamed.KeyboardUtils;
import unnamed.LayoutListener;
import unnamed.NavClickListener;
import unnamed.ReportClickListener;
public class TrendGoodsCommentActivity extends TitledActivity implements NiceEmojiconsFragment.EmojiconCallback,
        EmoticonTabItem.Listener, KeyboardCallback, CommentListener {
    /**
     * Filled from launch extras; goodsId is sent as gid only when positive.
     */
    public long goodsId;
    public long commentId;

    /**
     * Must be bound before initCommentFragment, which adds a layout listener to it.
     */
    public RelativeLayout rootLayout;

    protected CommentInputView inputView;
    protected EmojiconEditText editText;

    /**
     * Passed to the fragment as its next key; null is sent as an empty string.
     */
    public String pageCursor;
    public Uri imageUri;

    private Fragment commentFragment;

    private View.OnClickListener navClickListener = new NavClickListener(this);

    /**
     * Content of the last long-pressed comment, read by the dialog listeners.
     */
    private String pendingText;
    /**
     * Local copy of the comment being sent, filled before the request so the post listener can use
     * it once the call returns.
     */
    private TrendGoodsCommentListData.Comment pendingComment;
    private Dialog dialog;

    static {
        TrendGoodsCommentActivity.class.getSimpleName();
    }

    // Accessors used by the listener classes
    public static TrendGoodsCommentListData.Comment getPendingComment(TrendGoodsCommentActivity activity) {
        return activity.pendingComment;
    }

    /**
     * The value argument is ignored; submitting is always cleared and false is returned.
     */
    public static boolean clearSubmitting(TrendGoodsCommentActivity activity, boolean value) {
        activity.submitting = false;
        return false;
    }

    public static Fragment getCommentFragment(TrendGoodsCommentActivity activity) {
        return activity.commentFragment;
    }

    /**
     * Returns the value it stores so a caller can pass it through.
     */
    public static boolean setInputVisible(TrendGoodsCommentActivity activity, boolean inputVisible) {
        activity.inputVisible = inputVisible;
        return inputVisible;
    }

    public static String getPendingText(TrendGoodsCommentActivity activity) {
        return activity.pendingText;
    }

    public static Dialog getDialog(TrendGoodsCommentActivity activity) {
        return activity.dialog;
    }

    @Override
    public String getPageName() {
        return "discover_fashion_detail";
    }

    /**
     * True while the input panel is shown; it decides whether a touch or pause hides the keyboard.
     */
    private boolean inputVisible;
    /**
     * Comment last tapped; null means a new top-level comment.
     */
    private volatile TrendGoodsCommentListData.Comment replyTo;

    /**
     * Set when a send starts; cleared on an exception here or through clearSubmitting.
     */
    private volatile boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void openPicShow(boolean isShowUgcPic, int picsNum, int index, long goodsId) {
        startActivity(TrendGoodsPicShowActivity_.intentBuilder(this).withPicsNum(picsNum)
                .withIndex(index).withGid(goodsId).withIsShowUgcPic(isShowUgcPic).get());
    }

    protected void initCommentFragment() {
        // The title bar must exist before the back button and title are applied.
        initTitleBar();
        setBackButton(R.drawable.navbar_icon_back, this.navClickListener);
        setTitle(getString(R.string.title_comment));

        // The fragment receives gid and commentId as arguments, so both must be set before this
        // runs.
        this.commentFragment = TrendGoodsCommentFragment_.builder()
                .withArg("gid", this.goodsId).withArg("commentId", this.commentId).create();
        Fragment fragment = this.commentFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
        transaction.replace(R.id.comment_container, fragment);
        transaction.addToBackStack((String) null);
        // Commits even after state has been saved; the transaction can then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();

        // A new listener is added each time this method runs.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEmojiconBackspace() {
        NiceEmojiconsFragment.backspace(this.editText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        NiceEmojiconsFragment.input(this.editText, emojicon);
    }

    /**
     * Requires login. Otherwise the fragment loads the comment page of goodsId from pageCursor.
     */
    public void loadComments() {
        if (AppUtils.needLogin()) {
            AppUtils.showLogin(this);
        } else {
            // The comment page request is the fragment's goods/listcomment call (gid, nextkey).
            TrendGoodsCommentFragment fragment = (TrendGoodsCommentFragment) this.commentFragment;
            // Before initCommentFragment has run there is no fragment, and nothing is loaded.
            if (fragment != null) {
                TrendGoodsCommentFragment.setNextKey(fragment, pageCursor == null ? "" : pageCursor);
                TrendGoodsCommentFragment.loadComments(fragment);
            }
        }
    }

    /**
     * 发表评论
     */

    private void postComment(long ruid, long rcid, String runame, String content) {
        CommentRequest commentRequest = new CommentRequest(new CommentRequestParams(),
                new CommentPostListener(TrendGoodsCommentActivity.this));
        Map<String, String> requestParams = new ArrayMap<>();
        try {
            if (this.goodsId > 0) {
                requestParams.put("gid", String.valueOf(this.goodsId));
            }
            if (ruid > 0) {
                requestParams.put("ruid", String.valueOf(ruid));
            }
            if (rcid > 0) {
                requestParams.put("rcid", String.valueOf(rcid));
            }
            if (content != null) {
                requestParams.put("content", content);
            }
            if (runame != null) {
                requestParams.put("runame", runame);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.apiRequest("goods/addcomment", requestParams, commentRequest).execute();
    }

    /**
     * Uses the plain reply hint when there is no target, the target has no user, or it is the
     * current user; otherwise the hint names the target user.
     */
    private void updateHint() {
        if (replyTo == null || replyTo.user == null || replyTo.user.uid == Me.getCurrentUser().uid) {
            this.editText.setHint(R.string.hint_reply_comment);
        } else {
            this.editText.setHint(String.format(getString(R.string.hint_reply_others),
                    this.replyTo.user.name));
        }
    }

    /**
     * Asks for login first. An empty trimmed text is dropped, and the text must fit the length
     * limit. While a send is pending, nothing more is sent.
     */
    public void sendComment() {
        if (AppUtils.needLogin()) {
            AppUtils.showLogin(contextRef.get());
        } else {
            String text = this.editText.getText().toString().trim();

            if (TextUtils.isEmpty(text)) {
                return;
            }

            // Each character from U+4E00 to U+9FA5 counts as two units, and the total is halved,
            // rounding up. For 100 such characters plus 81 others, the count is 281, and (281+1)/2
            // = 141, which is over 140. 280 Latin letters give 140 and pass.
            String wrote = text.replaceAll("[\u4e00-\u9fa5]", "aa");
            if (((wrote.length() % 2 == 0 ? 0 : 1) + wrote.length()) / 2 > 140) {
                Toast.makeText(this, R.string.text_too_long_for_recommend, Toast.LENGTH_SHORT).show();
                return;
            }

            // Checked after validation, so rejected text never sets the flag.
            if (submitting) {
                return;
            }

            submitting = true;

            try {
                pendingComment = new TrendGoodsCommentListData.Comment();
                pendingComment.user = Me.getCurrentUser();
                // Time in whole seconds.
                pendingComment.addTime = System.currentTimeMillis() / 1000;
                if (this.replyTo != null) {
                    pendingComment.replyUser = this.replyTo.user;
                }
                pendingComment.content = text;
                pendingComment.liked = false;
                // Replying to one's own comment is sent as a top-level comment.
                if (this.replyTo != null && this.replyTo.user != null
                        && this.replyTo.user.uid != Me.getCurrentUser().uid) {
                    postComment(replyTo.user.uid, replyTo.id,
                            replyTo.user.name, text);
                } else {
                    postComment(-1, -1, null, text);
                }

                // The input is reset and collapsed as soon as the request is issued, before any
                // response.
                this.inputView.onSent();
                this.inputView.collapse();
            } catch (Exception e) {
                // Cleared so the user can retry after a local failure.
                submitting = false;
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCommentClick(TrendGoodsCommentListData.Comment comment) {
        // Switching to a comment by a different user clears the draft and updates the hint;
        // replyTo is set to the tapped comment in every case.
        if (replyTo != null && replyTo.user != null && comment.user != null
                && replyTo.user.uid != comment.user.uid) {
            this.editText.setText("");

            replyTo = comment;
            updateHint();
        }

        replyTo = comment;
    }

    @Override
    public void onCommentLongClick(TrendGoodsCommentListData.Comment comment) {
        if (comment != null) {
            // Own comments get the delete dialog; all others get the report dialog.
            if (comment.user != null && comment.user.isMe()) {
                if (comment == null) {
                    return;
                }

                pendingText = comment.content;

                View dialogView = LayoutInflater.from(this)
                        .inflate(R.layout.comment_input_delete_dialog, null);
                if (dialog != null) {
                    dialog = null;
                }
                dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.sticker_delete_alert).setView(dialogView)
                        .create();

                TextView bDelete = (TextView) dialogView
                        .findViewById(R.id.btn_delete);
                TextView bCancel = (TextView) dialogView
                        .findViewById(R.id.btn_cancel);

                // The delete listener gets the comment itself; the cancel listener only needs the
                // activity.
                bDelete.setOnClickListener(new DeleteClickListener(this, comment));
                bCancel.setOnClickListener(new CancelClickListener(this));

                dialog.show();
            } else {
                pendingText = comment.content;

                View dialogView = LayoutInflater.from(this)
                        .inflate(R.layout.widget_report_dialog, null);
                if (dialog != null) {
                    dialog = null;
                }
                dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.sticker_delete_alert).setView(dialogView)
                        .create();

                // A click anywhere on the report view triggers the report listener.
                dialogView.setOnClickListener(new ReportClickListener(this));

                dialog.show();
            }
        }
    }

    @Override
    public void showCommentInput() {
        // The keyboard is shown and the hint updated before the input opens and takes focus.
        KeyboardUtils.setSoftInputVisible(this, true);
        updateHint();
        this.inputView.openInput();
        this.editText.requestFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down while the input is shown is checked against the input view's window
        // bounds. With the view at (0,1500) and size 1080x200, y=1600 is inside and y=1400 is
        // outside. A touch exactly on an edge counts as outside. The event always reaches the base
        // handler.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && this.inputVisible) {
            View view = this.inputView;
            boolean outside = false;
            if (view != null) {
                int[] location = new int[2];
                int x = 0;

                int y = 0;
                location[0] = x;
                location[1] = y;
                view.getLocationInWindow(location);
                x = location[0];
                y = location[1];
                int lessY = y + view.getHeight();
                int lessX = x + view.getWidth();

                if (!(ev.getX() > x && ev.getX() < lessX && ev.getY() > y
                        && ev.getY() < lessY)) {
                    outside = true;
                }
            }

            if (outside) {
                this.inputView.hideSoftInput();
                this.inputView.collapse();
                updateHint();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // The keyboard is hidden only if the input is shown; errors are logged.
            if (this.inputVisible) {
                this.inputView.hideSoftInput();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without a comment_id extra, commentId becomes -1.
        long gid = intent.getLongExtra("gid", 0);
        long commentId = intent.getLongExtra("comment_id", -1);

        // A new goods id is applied only when it is positive and the fragment exists; otherwise
        // the intent changes nothing.
        if (gid > 0 && commentFragment != null) {
            this.goodsId = gid;
            this.commentId = commentId;
            ((TrendGoodsCommentFragment) this.commentFragment).goodsId = gid;
            ((TrendGoodsCommentFragment) this.commentFragment).commentId = commentId;
            ((TrendGoodsCommentFragment) this.commentFragment).refresh();
        }
    }
}
