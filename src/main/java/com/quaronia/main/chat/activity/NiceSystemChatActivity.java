/*
 * Chat screen that first works out which chat to show, then hosts NiceSystemChatFragment_ with cid
 * and friendId. When cid is empty and friendId is set, the chat id is looked up in ChatListDao on
 * an IO thread. The result is written back to cid on the main thread before the fragment is built.
 * A failed lookup still shows the fragment with the ids as received. Public setters change the
 * title text and the right-hand action button.
 */
package com.quaronia.main.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.chat.fragment.NiceSystemChatFragment_;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_nice_system_chat)
public class NiceSystemChatActivity extends BaseActivity {
    @ViewById(R.id.titlebar_center_title)
    NiceEmojiTextView titleTextView;
    @ViewById(R.id.titlebar_action_btn)
    TextView actionButton;
    @Extra
    protected String cid;
    @Extra
    protected String friendId;

    /**
     * Emits 0 when cid is already set or friendId is empty. Long.parseLong throws on a non-numeric
     * friendId, and that failure reaches onResolveError.
     */
    private void resolveChatId(SingleEmitter<Long> e) throws Exception {
        long result = 0;
        if (TextUtils.isEmpty(cid) && !TextUtils.isEmpty(friendId)) {
            result = ChatListDao.getInstance().getChatIdByFriend(Long.parseLong(this.friendId));
        }
        e.onSuccess(result);
    }

    /**
     * Only a non-zero id replaces cid; for example 42 sets cid to "42", while 0 or null keeps the
     * original value.
     */
    private void onChatIdResolved(Long id) throws Exception {
        if (id != null && id != 0) {
            this.cid = id + "";
        }
        showChatFragment();
    }

    /**
     * A failed lookup shows the fragment anyway, with cid left unchanged.
     */
    private void onResolveError(Throwable e) throws Exception {
        showChatFragment();
    }

    private void showChatFragment() {
        replaceFragment(R.id.fragment, NiceSystemChatFragment_.builder().cid(this.cid).friendId(this.friendId).build());
    }

    /**
     * 设置中间标题
     *
     * @param title 中间标题显示内容
     */
    public void setCenterTitle(String title) {
        this.titleTextView.setText(title);
    }

    /**
     * 设置右侧标题
     *
     * @param text 右侧显示内容
     */
    public void setTitleRightText(String text) {
        // Null or empty text hides the button instead of showing a blank label.
        boolean isEmpty = TextUtils.isEmpty(text);
        this.actionButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            this.actionButton.setText(text);
        }
    }

    /**
     * 设置标题右边监听
     *
     * @param clickListener 右侧点击处理事件
     */
    public void setTitleRightListener(View.OnClickListener clickListener) {
        // A null listener leaves any earlier listener in place.
        if (clickListener != null) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    @AfterViews
    void initView() {
        this.applyWhiteStatusBar(this);
        // The lookup runs on the IO scheduler and its result is handled on the main thread. The
        // subscription is handed to addDisposable.
        addDisposable(Single.<Long>create(e -> resolveChatId(e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> onChatIdResolved(id), error -> onResolveError(error)));
    }

    @Click(R.id.titlebar_icon)
    protected void onBackClicked() {
        this.finish();
    }
}
