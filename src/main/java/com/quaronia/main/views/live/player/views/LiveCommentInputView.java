/*
 * Comment bar for the live player, holding an emoji edit text, a send button and a length counter.
 * A subclass assigns the views and then calls initListeners. From that point text changes go to
 * CommentTextWatcher, and mention events arrive through EventBus until the view is detached.
 * sendComment hands the text to the CommentListener as a reply when setReplyUser chose a target,
 * or as a plain comment otherwise. It then resets the text, hint and target.
 */
package com.quaronia.main.views.live.player.views;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.data.enumerable.User;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CommentTextWatcher;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtils;
import unnamed.ReplyUser;

public class LiveCommentInputView extends RelativeLayout {
    private static final String TAG = LiveCommentInputView.class.getSimpleName();
    public Button sendButton;
    public EmojiconEditText inputEditText;
    protected TextView countView;
    /**
     * Held weakly so the view does not keep its context alive; showInput and hideInput read it.
     */
    private WeakReference<Context> contextRef;
    private String inputText = "";
    /**
     * Reply target for the next send; null means a plain comment.
     */
    private ReplyUser replyUser;
    private CommentListener commentListener;

    public LiveCommentInputView(Context context) {
        // Chains through the two-argument and three-argument constructors, each of which also
        // assigns contextRef.
        this(context, null);
        contextRef = new WeakReference<>(context);
    }

    public LiveCommentInputView(Context context,
                                AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
    }

    public LiveCommentInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        contextRef = new WeakReference<>(context);
    }

    // Strips a trailing "@name" mention from the text
    public static CharSequence removeTrailingMention(CharSequence text) {
        // The greedy (.*) makes the match the last "@" followed by 2 to 40 letters, digits,
        // underscores, hyphens or CJK characters at the very end. "hi @bob_1" returns "hi ", while
        // "hi @b" is returned unchanged.
        Matcher matcher = Pattern.compile("(.*)@([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5]){2,40}$").matcher(text);
        return matcher.find() ? matcher.group(1) : text;
    }

    public static void onCloseClick() {
    }


    public void setCommentListener(CommentListener listener) {
        this.commentListener = listener;
    }

    /**
     * sendButton, countView and inputEditText must already be assigned. The send button starts
     * disabled. Registering on EventBus lets onEvent receive mention events, and
     * onDetachedFromWindow undoes it.
     */
    protected final void initListeners() {
        sendButton.setEnabled(false);
        updateCountView();
        inputEditText.addTextChangedListener(new CommentTextWatcher(this));
        EventBus.getDefault().register(this);
    }

    public void updateCountView() {
        // The counter stays hidden below 190 units. From 190 it shows "N/200", grey below 200 and
        // orange at 200 or more; 195 gives a grey "195/200".
        if (getInputLength() < 190) {
            countView.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder()
                    .append(String.format("<font color=%s>", getInputLength() < 200 ? "#d6d6d6" : "#e66b20"))
                    .append(getInputLength())
                    .append("</font>")
                    .append("/200");

            countView.setText(Html.fromHtml(builder.toString()));
            countView.setVisibility(View.VISIBLE);
        }
    }

    // Each CJK character counts as one unit, every two other characters count as one
    private int getInputLength() {
        String content = inputEditText.getText().toString();
        // Example: "你好abc" becomes "aaaaabc", length 7, and (7 + 1) / 2 gives 4 units. Adding len
        // % 2 rounds odd lengths up.
        String _content = content.replaceAll("[\u4E00-\u9FA5]", "aa");
        int len = _content.length();
        return (len + len % 2) / 2;

    }

    @Override
    protected void onDetachedFromWindow() {
        // Guarded because initListeners may never have run, so the view may not be registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NotificationCenter center) {
        switch (center.getType()) {
            case "TYPE_AT_FRIEND_EVENT": {
                final User friend = (User) center.data;
                final String inputStr = inputEditText.getText() + "@" + friend.name + " ";
                inputEditText.setText(inputStr);
                int inputLength = inputEditText.getText().toString().length();
                inputEditText.setSelection(inputLength);
                break;
            }
            case "type_at_friend_event_active": {
                final User friend = (User) center.data;
                final String inputStr = inputEditText.getText() + friend.name + " ";
                inputEditText.setText(inputStr);
                int inputLength = inputEditText.getText().toString().length();
                inputEditText.setSelection(inputLength);
                break;
            }
        }
    }

    public final void openConnectUserPage() {
        // Opens the user picker flagged as coming from live, then raises the keyboard on the
        // input.
        final Intent intent = CommentConnectUserActivity_.newBuilder(getContext()).fromLive(true).get();
        getContext().startActivity(intent);
        showInput();
    }

    public final void sendComment() {
        // Without a listener nothing is sent and the typed text is kept.
        if (commentListener == null) {
            return;
        }

        if (replyUser == null) {
            commentListener.onCommentSent(inputEditText.getText().toString());
        } else {
            commentListener.onReplySent(replyUser, inputEditText.getText().toString());
        }
        // Clearing the reply target after sending means the next send is a plain comment unless
        // setReplyUser is called again.
        inputEditText.setText("");
        inputEditText.setHint("");
        replyUser = null;
    }

    public final void clearHint() {
        inputEditText.setHint("");
    }

    public final void showInput() {
        inputEditText.requestFocus();
        KeyboardUtils.showKeyboard(contextRef.get(), inputEditText);
    }

    public final void hideInput() {
        KeyboardUtils.hideKeyboard(contextRef.get(), inputEditText);
    }

    public final boolean requestInputFocus() {
        inputEditText.requestFocus();
        return false;
    }

    public static boolean isTouchConsumed() {
        return false;
    }

    public void setReplyUser(ReplyUser replyUser) {
        // A null target, or one with an empty name, is ignored, keeping any previous target and
        // hint.
        if (replyUser == null || TextUtils.isEmpty(replyUser.name)) {
            return;
        }

        this.replyUser = replyUser;
        inputEditText.setHint(String.format(getContext().getString(R.string.reply_to_user), this.replyUser.name));
    }

    /**
     * Receives the raw edit text on send. sendComment does not check its length, so the text may
     * be empty.
     */
    public interface CommentListener {
        void onReplySent(ReplyUser replyUser, String text);

        void onCommentSent(String text);
    }

}
