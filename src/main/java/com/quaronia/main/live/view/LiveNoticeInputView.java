/*
 * Input bar for a notice: an EditText with a length counter, a publish button and an emoji toggle.
 * init runs once the annotated views are bound and attaches a watcher; every text change refreshes
 * the counter, and a deletion also posts a main-thread pass that may rewrite the text through
 * LiveCommentInputView.stripAtMention. onPublish measures the text with
 * StringUtils.getDoubleByteLength. Over MAX_COUNT it shows a toast; otherwise it hands the text to
 * the NoticeListener and clears the field. Keyboard calls take the Context held weakly in
 * contextRef.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.utils.StringBuilderCache;
import com.quaronia.main.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.live_notice_input_view)
public class LiveNoticeInputView extends RelativeLayout {

    private static final String TAG = LiveNoticeInputView.class.getSimpleName();
    /**
     * Weak, so the view does not keep its Context alive; get() can return null once the Context is
     * collected, and that value goes straight to SysUtilsNew.
     */
    private WeakReference<Context> contextRef;

    @ViewById(R.id.noticeInput)
    protected EditText noticeInput;

    @ViewById(R.id.tv_count)
    protected TextView countText;

    @ViewById(R.id.btnPublishNotice)
    protected Button publishButton;

    /**
     * Counted in StringUtils.getDoubleByteLength units, not chars; it drives both the counter
     * display and the publish limit.
     */
    private static final int MAX_COUNT = 20;

    /**
     * Text seen at the previous afterTextChanged; a shorter new text marks a deletion.
     */
    private String lastText = "";

    private static final Pattern MENTION_PATTERN = Pattern.compile("(.*)@([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5]){2,40}$");

    private NoticeListener mNoticeListener;

    public LiveNoticeInputView(Context context, AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
    }

    public LiveNoticeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        contextRef = new WeakReference<>(context);
    }

    public LiveNoticeInputView(Context context) {
        this(context, null);
        contextRef = new WeakReference<>(context);
    }

    private int getTextLength() {
        return StringUtils.getDoubleByteLength(noticeInput.getText().toString());
    }

    /**
     * Counter is visible only from MAX_COUNT on: a length of 19 or less hides it, exactly 20 shows
     * "20/20" in grey (#d6d6d6), and 21 shows "21/20" with the number in orange (#e66b20). It is
     * built as HTML so only the number is colored.
     */
    private void updateCount() {
        int count = getTextLength();
        // 当计数大于19的时候开始显示
        if (count > MAX_COUNT - 1) {
            // Borrowed from StringBuilderCache and handed back after setText; it must not be used
            // after returnObj.
            StringBuilder sb = StringBuilderCache.get();
            if (count > MAX_COUNT) {
                sb.append(String.format("<font color=%s>", "#e66b20"));
            } else {
                sb.append(String.format("<font color=%s>", "#d6d6d6"));

            }
            sb.append(getTextLength());
            sb.append("</font>");
            sb.append('/');
            sb.append(MAX_COUNT);
            this.countText.setText(Html.fromHtml(sb.toString()));
            this.countText.setVisibility(View.VISIBLE);
            StringBuilderCache.returnObj(sb);
        } else {
            this.countText.setVisibility(View.GONE);
        }
    }

    @AfterViews
    protected void init() {
        // Sets the counter for any text already present, before the watcher is attached.
        updateCount();
        this.noticeInput.setFocusableInTouchMode(true);
        this.publishButton.setEnabled(true);
        this.noticeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // 更新汉字计数
                updateCount();
                final String text = editable.toString();
                // Deletion case; the strip runs in a posted Runnable, so it executes after this
                // callback has returned.
                if (text.length() < lastText.length()) {
                    Worker.postMain(new Runnable() {
                        public void run() {
                            CharSequence currentText = LiveCommentInputView.stripAtMention(
                                text);
                            // Rewrites only when stripAtMention changed the length. setText fires
                            // this watcher again with shorter text, so passes repeat until the
                            // length stops changing.
                            if (currentText.length() != text.length()) {
                                noticeInput.setText(currentText);
                                noticeInput.setSelection(noticeInput.getText().length());
                            }
                        }
                    });
                } else {
                    Worker.postMain(new Runnable() {

                        public void run() {
                            try {
                                if (editable.length() > 0) {
                                    if (editable.subSequence(editable.length() - 1, editable.length())
                                        .toString()
                                        .equals("@")) {
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Set at once, before either posted Runnable runs, so the next change compares
                // against this text.
                lastText = text;
            }
        });
    }

    @Touch(R.id.noticeInput)
    protected boolean onInputTouch(View view, MotionEvent event) {
        if (isEmojiShown()) {
            hideEmojiPanel();
        } else {
            noticeInput.requestFocus();

        }
        // false leaves the touch to the EditText's own handling (cursor, keyboard) in both
        // branches.
        return false;
    }

    @Click(R.id.btnEmoji)
    protected void toggleInput() {
        // The panel is hidden before showInput, so showInput's isEmojiShown check sees the hidden
        // state.
        if (isEmojiShown()) {
            hideEmojiPanel();
            showInput();
        } else {
            showEmojiPanel();
        }
    }

    public void showInput() {
        // Focus first so the keyboard attaches to noticeInput; the keyboard opens only while
        // isEmojiShown is false.
        this.noticeInput.requestFocus();
        if (!isEmojiShown()) {
            SysUtilsNew.showSoftInput(contextRef.get(), this.noticeInput);
        }
    }

    public void hideInput() {
        SysUtilsNew.hideSoftInput(contextRef.get(), this.noticeInput);
    }

    /**
     * 隐藏表情view
     */
    public void hideEmojiPanel() {
        // 目前还没有实现
    }

    /**
     * 显示表情view
     */
    public void showEmojiPanel() {
        // 目前还没有实现
    }

    public boolean isEmojiShown() {
        return false;
    }

    public void setHint(String text) {
        noticeInput.setHint(text);
    }

    public void setNoticeListener(NoticeListener listener) {
        mNoticeListener = listener;
    }

    public void setText(String text) {
        noticeInput.setText(text);
    }

    @Click(R.id.btnPublishNotice)
    protected void onPublish() {
        // No listener means a tap does nothing.
        if (null != mNoticeListener) {
            // Excess over the limit: a measured length of 23 gives 3, shown through
            // input_over_num, and the text stays for editing.
            int overNum = getTextLength() - MAX_COUNT;
            if (overNum > 0) {
                Toaster.show(String.format(getContext().getString(R.string.input_over_num),
                    String.valueOf(overNum)));
            } else {
                hideEmojiPanel();
                String noticeContent = this.noticeInput.getText().toString();
                mNoticeListener.onSend(noticeContent);
                // Clearing fires the watcher, which hides the counter.
                this.noticeInput.setText("");
            }
        }
    }

    /**
     * Empties the field (the watcher then hides the counter) and closes the keyboard.
     */
    public void clearInput() {
        this.noticeInput.setText("");
        SysUtilsNew.hideSoftInput(contextRef.get(), this.noticeInput);
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.i(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    public interface NoticeListener {

        /**
         * 发送公告回调
         *
         * @param notice 公告内容
         */
        void onSend(String notice);
    }

}
