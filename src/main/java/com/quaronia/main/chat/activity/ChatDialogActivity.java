/*
 * Dialog-style screen for sending one text message to the user passed as an extra. After the
 * layout is bound, initView shows the target's avatar and name and opens the keyboard, and the
 * send button is enabled only while the field holds text. sendComment trims the input, checks the
 * user limit and hands a Msg to ChatDataProvider.sendHailMessage. The callback shows a toast for
 * the outcome and closes the screen either way; a success also posts ChatSentEvent on EventBus.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.chat.data.ChatMsgData.Msg;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.ChatSentEvent;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EActivity(R.layout.activity_chat_dilog)
public class ChatDialogActivity extends BaseActivity {
    private static final String TAG = ChatDialogActivity.class
            .getSimpleName();

    @Extra
    protected User user;

    @ViewById(R.id.avatar)
    protected AvatarView avatar;
    @ViewById(R.id.txt_name)
    protected NiceEmojiTextView nameText;
    @ViewById(R.id.edit_message)
    protected NiceEmojiEditText editMessage;
    @ViewById(R.id.btnSend)
    protected Button sendButton;
    @ViewById(R.id.mainView)
    protected LinearLayout mainView;

    /**
     * Launches with slide-up transitions; the user travels as an extra through the builder's user
     * method.
     */
    public static void start(Activity startingActivity, User user) {
        startingActivity.startActivity(ChatDialogActivity_.intentFor(startingActivity).user(user).get());
        startingActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Set when a send starts and cleared in both callback paths; sendChatMessage returns early
     * while it is true, so a repeated call cannot send twice.
     */
    private boolean sending = false;

    private final ChatDataProvider.SendCallback sendCallback = new ChatDataProvider.SendCallback() {
        @Override
        public void onSendFailure(int errorCode, JSONObject result) {
            sending = false;
            String message = "";
            // Known codes map to string resources. An unlisted code leaves message empty, so no
            // toast appears, but the progress dialog is still dismissed and the screen still
            // closes.
            switch (errorCode) {
                case 200201: //需要关注
                    message = getString(R.string.not_allow_talk_follow);
                    break;
                case 200205: //发帖失败，其他错误
                    message = getString(R.string.publish_failed);
                    break;
                case 200200: //不允许讲话
                    message = getString(R.string.not_allow_talk);
                    break;
                case 200204: //等待对方回复
                    message = getString(R.string.wait_reply);
                    break;
                case 100304:    //您已将其列入黑名单
                    message = getString(R.string.you_add_him_to_blacklist_tip);
                    break;
                case 100305:    //该用户已将你列入黑名单
                    message = getString(R.string.add_you_to_blacklist_tip);
                    break;
                case 200207:
                    // Shows the server's text from data.msg. If data is missing, optJSONObject
                    // yields null, and the resulting exception falls back to publish_failed.
                    try {
                        message = result.optJSONObject("data").optString("msg");
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = getString(R.string.publish_failed);
                    }
                    break;
                case 200202:
                case 200203:
                case -1:
                    message = getString(R.string.publish_failed);
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
            }
            dismissProgressDialogOnUi();
            finish();
        }

        @Override
        public void onSendSuccess(long timestamp,
                                  long lastReadTimeStamp,
                                  int unReadMsgCount,
                                  JSONObject result) {
            sending = false;
            Toaster.show(getString(R.string.send_suc));
            dismissProgressDialogOnUi();
            finish();
            // ChatSentEvent reaches every EventBus subscriber, and only a successful send posts
            // it.
            EventBus.getDefault().post(new ChatSentEvent());
        }
    };

    @Click(R.id.btnSend)
    protected void sendComment() {
        String comment = editMessage.getText().toString().trim();
        Log.d(TAG, "comment is: " + comment);

        // Whitespace-only input trims to empty and is dropped here, even though the text watcher
        // enables the button for it: "  " has length 2 but trims to "".
        if (TextUtils.isEmpty(comment)) {
            return;
        }

        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(this);
            return;
        }

        // Disabling the button before the request blocks a second tap while the send is in flight.
        sendButton.setEnabled(false);
        showLoading();


        Msg msg = new Msg();
        msg.setReceiverId((int) user.uid);
        msg.setMsgId(0L);
        msg.setSenderId((int) Me.getCurrentUser().uid);
        msg.setContent(comment);
        sendChatMessage(msg);
    }

    public void sendChatMessage(final Msg msg) {
        if (sending) {
            return;
        }
        sending = true;
        // Every message goes out as type text, with picX in 0 to 299 and picY in 0 to 399, drawn
        // fresh from Random for each send.
        msg.setType("text");
        Random random = new Random();
        msg.setPicX(random.nextInt(300));
        msg.setPicY(random.nextInt(400));
        ChatDataProvider.sendHailMessage(msg, this.sendCallback);
    }

    @Override
    public void finish() {
        // The keyboard is hidden while the edit field is still attached; after super.finish, the
        // transition is replaced by no enter animation and activity_bottom_out on exit.
        SysUtilsNew.hideSoftInput(this, editMessage);
        super.finish();
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }

    @Click({R.id.chat_img_icon, R.id.btn_close})
    protected void closeDialog() {
        finish();
    }

    @AfterViews
    protected void initView() {
        setupWhiteStatusBar(mainView);
        // A missing extra leaves user null, and the header is then left as laid out.
        if (user != null) {
            avatar.setData(user);
            nameText.setText(user.getName());
        }
        // Opens the keyboard 450 ms later through a Handler on the current thread's looper.
        showKeyboardDelayed(new Handler(), 450);
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sendButton.setEnabled(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts disabled because the field is empty at first; onTextChanged re-enables it once
        // text appears.
        sendButton.setEnabled(false);
    }

    private void showKeyboardDelayed(Handler handler, int delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so the keyboard opens only if it was
                // closed when the delay ends.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                editMessage.requestFocus();
            }
        }, delayTime);
    }
}
