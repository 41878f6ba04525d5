/*
 * Screen for sending a first "hail" message to a friend whose show is on screen. setupViews fills
 * in the avatar, name and first photo, starts with the send button disabled, and attaches a text
 * watcher and a task posted after a delay. sendHailMessage builds a HailMessage from the friend's
 * show and the current user and sends it only while hailSent is false; the reply goes to
 * HailSenderCallback. Sending and reportAndFinish both log an event with the time since the last
 * onResume, both genders, and either a recommendation reason or a formatted distance, depending on
 * the filter range.
 */
package com.quaronia.main.chat.activity;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.FindFriendFilter;
import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.AvatarView;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.HailMessage;
import unnamed.HailSender;
import unnamed.HailSenderCallback;
import unnamed.KeyboardUtils;
import unnamed.MessageTextWatcher;
import unnamed.ShowDelayedTask;

/**
 * Say hi activity.
 */
public class SayHiActivity extends BaseActivity {

    protected Friend friend;

    protected FindFriendFilter findFilter;

    protected boolean chatPicEntrance;

    protected AvatarView avatarView;

    protected SquareDraweeView photoView;

    public Button sendButton;

    protected NiceEmojiconTextView nicknameView;

    public EmojiconEditText messageInput;
    /**
     * 上报事件参数
     */
    private Map<String, String> eventProperties = new HashMap<String, String>();
    /**
     * Reset in onResume, so "Time Spent" counts from the latest resume, not from creation.
     */
    private long startTime;// 打开界面的时间戳
    private HailSender sender;// 发送消息

    private boolean hailSent = false;
    /**
     * Built with this activity, so the callback can reach it when the send finishes.
     */
    private final HailSender.Callback sendCallback = new HailSenderCallback(this);

    public static boolean setHailSent(SayHiActivity activity, boolean sent) {
        // Sets hailSent to false whatever argument is passed, which lets sendHailMessage send
        // again, and always returns false.
        activity.hailSent = false;
        return false;
    }

    /**
     * 上报事件并关闭界面
     */
    public final void reportAndFinish() {
        // A null friend, show, filter or user throws here; the catch prints it, and the activity
        // still finishes below.
        try {
            String message = messageInput.getText().toString();
            this.eventProperties.clear();
            // For example, closing 4200 ms after the last resume stores the string "4200".
            this.eventProperties.put("Time Spent", String.valueOf(Calendar.getInstance().getTimeInMillis() - this.startTime));
            // With the Other range, the raw pushWord is logged as the reason; with any other
            // range, the same field is formatted as a distance.
            if (this.findFilter.range == FindFriendFilter.Range.Other) {
                this.eventProperties.put("Recommended Reason", this.friend.pushWord);
            } else {
                this.eventProperties.put("Distance", AppUtils.formatDistance(this.friend.pushWord));
            }

            this.eventProperties.put("Posters Gender", this.friend.show.user.gender);
            this.eventProperties.put("Viewers Gender", AccountManager.getInstance().getUser().gender);
            // Checks the untrimmed text, so input made only of spaces counts as "Entered".
            this.eventProperties.put("Chat", TextUtils.isEmpty(message) ? "Not Entered" : "Entered");
            if (this.findFilter.range == FindFriendFilter.Range.Other) {
                AppUtils.logEvent(this.eventProperties);
            } else {
                AppUtils.logEvent(this.eventProperties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.finish();
    }

    /**
     * 设置界面
     */
    protected final void setupViews() {
        this.sender = new HailSender();
        if (this.friend != null) {
            Show show = this.friend.show;
            this.avatarView.setData(show.user);
            this.nicknameView.setText(show.user.getName());
            this.photoView.setUri(Uri.parse(show.getFirstImage()));
        }
        // The task runs 450 ms later on the looper of the thread that called setupViews.
        new Handler().postDelayed(new ShowDelayedTask(this), 450);
        this.messageInput.addTextChangedListener(new MessageTextWatcher(this));
        // Sending starts disabled; from then on only the text watcher and the send path change it.
        this.sendButton.setEnabled(false);
        // The hint is replaced only when the screen is opened from the chat picture entry.
        if (this.chatPicEntrance) {
            this.messageInput.setHint(this.getString(R.string.say_hi_activity_string));
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before finishing so it does not stay up over the previous screen;
        // a custom exit animation replaces the default.
        KeyboardUtils.hideKeyboard(this, this.messageInput);
        super.finish();
        this.overridePendingTransition(0, R.anim.say_hi_activity_override_pending_transition);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /** Opens the friend's show whose photo is on the screen. */
    public final void onPhotoClick() {
        if (this.friend != null && this.friend.show != null) {
            // Opens the show through the router, with 0L and normal comment mode.
            Router.handleUrlWithContext(Router.showUri(this.friend.show, 0L, CommentMode.NORMAL), this);
        }
    }

    /**
     * 发送聊一次消息
     */
    public final void sendHailMessage() {
        String content = this.messageInput.getText().toString().trim();
        (new StringBuilder()).append("comment is: ").append(content);
        // Blank input or a missing friend returns before the button or loading state changes.
        if (TextUtils.isEmpty(content) || this.friend == null) {
            return;
        }

        // A restricted account gets the notice and nothing is sent; the button keeps its state.
        if (AppUtils.isRestricted()) {
            AppUtils.showRestrictedNotice(this);
            return;
        }

        // The button is disabled and loading is shown before the message is built.
        this.sendButton.setEnabled(false);
        showLoading();
        HailMessage hailMessage = new HailMessage();
        hailMessage.receiverId = (int) this.friend.show.user.uid;
        hailMessage.showId = this.friend.show.id;
        hailMessage.picUrl = this.friend.show.getFirstImage();
        hailMessage.senderId = (int) Me.getCurrentUser().uid;
        hailMessage.content = content;
        // The flag is set before the send starts, so a second tap cannot start another send while
        // this one is in flight.
        if (!this.hailSent) {
            this.hailSent = true;
            if (this.sender != null) {
                hailMessage.type = "hail";
                this.sender.send(hailMessage, sendCallback);
            }
        }

        // The event is logged even when no send happened because hailSent was already true.
        try {
            eventProperties.clear();
            eventProperties.put("Time Spent", String.valueOf(Calendar
                    .getInstance().getTimeInMillis()
                    - startTime));
            eventProperties.put("Posters Gender", friend.show.user.gender);
            eventProperties
                    .put("Viewers Gender", AccountManager.getInstance().getUser().gender);
            if (findFilter.range == FindFriendFilter.Range.Other) {
                eventProperties.put("Recommended Reason", friend.pushWord);
            } else {
                eventProperties.put("Distance", AppUtils.formatDistance(friend.pushWord));
            }
            if (this.findFilter.range == FindFriendFilter.Range.Other) {
                AppUtils.logEvent(this.eventProperties);
            } else {
                AppUtils.logEvent(this.eventProperties);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        this.startTime = Calendar.getInstance().getTimeInMillis();
        super.onResume();
    }
}
