/*
 * Comment input bar: an EditText with publish, emoji and @ buttons plus a length counter. A
 * TextWatcher enables publishing, refreshes the counter and, when text gets shorter, removes a
 * trailing @mention in one step. @ names arrive as EventBus NotificationCenter events and are
 * appended to the field. Publishing hands the text to a CommentListener, as a reply when
 * setReplyUser stored a target, then resets the field and the reply state. The view fields are
 * bound by LiveCommentInputView_, which calls setupViews after binding; setupViews registers with
 * EventBus and onDetachedFromWindow unregisters.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.utils.StringBuilderCache;
import com.quaronia.main.R;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.NameValue;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 评论输入框 View
 *
 */
@EViewGroup(R.layout.live_comment_input_view)
public class LiveCommentInputView extends RelativeLayout {

    private static final String TAG = LiveCommentInputView.class.getSimpleName();

    /**
     * Held weakly so this view does not keep its Context reachable; get() is passed straight to
     * the SysUtilsNew soft-input calls.
     */
    private WeakReference<Context> contextRef;
    /**
     * Target of the next submission: when it is non-null, onPublishClick calls onReplySubmit
     * instead of onCommentSubmit, and it is cleared after each publish.
     */
    private NameValue replyUser;
    private CommentListener commentListener;

    @ViewById(R.id.btnPublishComment)
    protected Button publishButton;
    @ViewById(R.id.commentInput)
    protected EditText inputField;
    @ViewById(R.id.tv_count)
    protected TextView countView;

    /**
     * Text seen by the last afterTextChanged call; comparing lengths against it tells a deletion
     * from an insertion.
     */
    private String previousText = "";
    private static final Pattern AT_PATTERN = Pattern.compile("(.*)@([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5]){2,40}$");

    /**
     * 获取输入框中字符长度
     *
     * @return 长度
     */
    private int getInputDoubleByteLength() {
        // Uses the measure from StringUtils.getDoubleByteLength, not String.length(); the 190 and
        // 200 limits in updateCountView and onPublishClick are in this unit.
        return StringUtils.getDoubleByteLength(this.inputField.getText().toString());
    }

    public static CharSequence stripAtMention(CharSequence text) {
        Matcher matcher = AT_PATTERN.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return text;
    }

    public interface CommentListener {
        void onReplySubmit(NameValue replyUser, String commentText);

        void onCommentSubmit(String commentText);
    }

    /**
     * Opens the user picker and also focuses the field, asking for the soft keyboard.
     */
    @Click(R.id.btnAt)
    protected void onAtClick() {
        openConnectUser(true);
        focusAndShowInput();
    }

    /**
     * 打开选择@用户页面
     */
    private void openConnectUser(boolean isRemind) {

        Intent intent = CommentConnectUserActivity_.newBuilder(this.getContext()).fromLive(isRemind).get();
        this.getContext().startActivity(intent);
    }

    @Click(R.id.btnEmoji)
    protected void onEmojiClick() {
        if (this.isEmojiPanelShown()) {
            this.hideEmojiPanel();
            this.focusAndShowInput();
        } else {
            this.showEmojiPanel();
        }
    }

    /**
     * 提交评论
     */
    @Click(R.id.btnPublishComment)
    protected void onPublishClick() {
        // Without a listener the click does nothing and the text stays in the field.
        if (this.commentListener != null) {
            this.hideEmojiPanel();

            String commentText;
            // The check uses the measured length, but the cut keeps the first 199 chars of the
            // string.
            if (this.getInputDoubleByteLength() > 200) {
                commentText = this.inputField.getText().toString().substring(0, 199);
            } else {
                commentText = this.inputField.getText().toString();
            }

            if (this.replyUser == null) {
                this.commentListener.onCommentSubmit(commentText);
            } else {
                this.commentListener.onReplySubmit(this.replyUser, commentText);
            }

            // Clearing the hint and replyUser after each send makes the next submission a plain
            // comment unless setReplyUser is called again.
            this.inputField.setText("");
            this.inputField.setHint("");
            this.replyUser = null;
        }
    }

    public void clearInput() {
        this.inputField.setText("");
        // Also hides the keyboard; replyUser and the hint are left as they are.
        SysUtilsNew.hideSoftInput(this.contextRef.get(), this.inputField);
    }

    public void clearHint() {
        this.inputField.setHint("");
    }

    public void onReset() {

    }

    /**
     * 更新输入框中字符长度提示
     */
    private void updateCountView() {

        // Example: a length of 185 hides the counter, 195 shows '195/200' in the first color, and
        // 205 shows '205/200' in the second color, which applies from 200 up.
        if (getInputDoubleByteLength() < 190) {
            this.countView.setVisibility(View.GONE);
        } else {
            // The builder is borrowed from StringBuilderCache and handed back by returnObj, so it
            // must not be used after that call.
            StringBuilder sb = StringBuilderCache.get();
            sb.append(String.format("<font color=%s>",
                    getInputDoubleByteLength() < 200 ? "#d6d6d6" : "#e66b20"));
            sb.append(getInputDoubleByteLength());
            sb.append("</font>");
            sb.append("/200");
            countView.setText(Html.fromHtml(sb.toString()));
            countView.setVisibility(View.VISIBLE);
            StringBuilderCache.returnObj(sb);
        }
    }

    @AfterViews
    protected void setupViews() {
        // Starts disabled because the field is empty; onTextChanged enables it once non-blank text
        // is present.
        this.publishButton.setEnabled(false);
        this.updateCountView();

        this.inputField.setFocusableInTouchMode(true);
        this.inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LiveCommentInputView.this.updateCountView();

                final String text = editable.toString();
                // Posting defers setText until this watcher callback has returned. The rewrite
                // fires the watcher again: 'hi @bob' becomes 'hi ', which is shorter still but no
                // longer matches, so the loop ends.
                if (text.length() < previousText.length()) {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            CharSequence cleaned = stripAtMention(text);
                            // Rewrites only when something was stripped, then moves the cursor to
                            // the end of the new text.
                            if (cleaned.length() != text.length()) {
                                inputField.setText(cleaned);
                                inputField.setSelection(inputField.getText().length());
                            }

                        }
                    });
                } else {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (editable.length() > 0) {
                                    editable.subSequence(editable.length() - 1, editable.length()).toString().equals("@");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
                // Set synchronously, before the posted runnables run, so the next callback
                // compares against this text.
                previousText = text;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank input such as '   ' has a trimmed length of 0 and keeps publish disabled.
                publishButton.setEnabled(TextUtils.getTrimmedLength(s) > 0);
            }
        });

        // Registered only after the views are bound, so onEvent cannot be delivered while
        // inputField is still null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The isRegistered check skips unregister when setupViews never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter notify) {
        // Both handled types cast the event object to User and move the cursor to the end. The
        // first appends '@name ', the second appends 'name ' with no @. Other types are ignored.
        switch (notify.getEventType()) {
            case "TYPE_AT_FRIEND_EVENT":
                User userEvent = (User) notify.getEventObj();
                inputField.setText(inputField.getText() + "@" + userEvent.getName() + " ");
                inputField.setSelection(inputField.getText().toString().length());
                break;
            case "type_at_friend_event_active":
                User userEvent1 = (User) notify.getEventObj();
                inputField.setText(inputField.getText() + userEvent1.getName() + " ");
                inputField.setSelection(inputField.getText().toString().length());
                break;
        }
    }

    @Touch(R.id.commentInput)
    protected boolean onInputTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the EditText still handles it itself,
        // for example to place the cursor.
        if (isEmojiPanelShown()) {
            hideEmojiPanel();
        } else {
            inputField.requestFocus();
        }
        return false;
    }

    public void showEmojiPanel() {

    }

    public void hideEmojiPanel() {

    }

    public boolean isEmojiPanelShown() {
        return false;
    }

    /**
     * 显示输入框，并且获取焦点
     */
    public void focusAndShowInput() {
        this.inputField.requestFocus();

        // The soft keyboard is requested only while the emoji panel is not reported as shown.
        if (!this.isEmojiPanelShown()) {
            SysUtilsNew.showSoftInput(this.contextRef.get(), this.inputField);
        }
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        SysUtilsNew.hideSoftInput(this.contextRef.get(), this.inputField);
    }

    /**
     * 设置回复评论者
     *
     * @param replyUser 被回复者
     */
    public void setReplyUser(NameValue replyUser) {
        // A null user, or one with an empty value, leaves reply mode and restores the add_comment
        // hint. Otherwise the hint is reply_comment formatted with the user's value.
        if (replyUser != null && !TextUtils.isEmpty(replyUser.value)) {
            this.replyUser = replyUser;
            this.inputField.setHint(String.format(this.getContext().getString(R.string.reply_comment), this.replyUser.value));
        } else {
            this.inputField.setHint(this.getContext().getString(R.string.add_comment));
            this.replyUser = null;
        }
    }

    /**
     * The shorter constructors delegate down to this one and then set contextRef again with the
     * same context.
     */
    public LiveCommentInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.contextRef = new WeakReference<Context>(context);
    }

    public LiveCommentInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.contextRef = new WeakReference<Context>(context);
    }

    public LiveCommentInputView(Context context) {
        this(context, null);
        this.contextRef = new WeakReference<Context>(context);
    }

}
