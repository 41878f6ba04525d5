/*
 * A compose screen for sending a first "hail" chat message to the poster of a feed item. feedData
 * and findFriendFilter are filled before creation from intent extras by SayHiActivity_, and
 * bindFeedData shows the poster's avatar, nickname and image. sendHailMessage builds a ChatThread
 * and a HAIL ChatMessage and runs SendChatMessageTask. The result arrives as a
 * "workerservice_chat_message_published" broadcast, which ChatMessageReceiver turns into a thread
 * id, a toast and a finished activity. Both cancelling and sending log analytics with the time
 * since the last onResume.
 */
package com.quaronia.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.SquareImageView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.Analytics2;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.FeedData;
import unnamed.FeedItem;
import com.quaronia.main.data.enumerable.FindFriendFilter;
import unnamed.SayHiDelayedTask;
import unnamed.SendChatMessageTask;
import com.quaronia.main.data.managers.UserManager;

public class SayHiActivity extends BaseActivity {
    /**
     * Reset on every onResume. "Time Spent" is now minus startTime in milliseconds: resumed at
     * 10000 and sent at 13500 gives "3500".
     */
    private long startTime;
    /**
     * One map is shared by the cancel and send events. It is cleared before each fill so keys from
     * one event never leak into the next.
     */
    private Map<String, String> trackingParams = new HashMap<String, String>();
    /**
     * Static accessor that ChatMessageReceiver uses to reach chatThread; it returns null until
     * sendHailMessage has built the thread.
     */
    public static ChatThread getChatThread(com.quaronia.main.activities.SayHiActivity sayHiActivity) {
        return sayHiActivity.chatThread;
    }

    private ChatThread chatThread;
    /**
     * Non-null means registered. onResume registers only when this is null, and onStop unregisters
     * it and clears it, so registrations pair up across resume/stop cycles.
     */
    private ChatMessageReceiver messageReceiver;
    protected AvatarView avatarView;
    protected EmojiconTextView contentText;
    protected Button sendButton;
    public EmojiconEditText commentInput;
    protected FindFriendFilter findFriendFilter;
    protected FeedData feedData;
    protected SquareImageView avatarImage;

    /**
     * The event name and one key depend on the filter type. Other gives the interests event with
     * "Recommended Reason" set to feedData.reason. Any other type gives the nearby event with
     * "Distance", derived from the same reason by ApiClient.Tools.getDistance. Any exception, such
     * as a null filter or feed, is only printed, so finish() still runs.
     */
    public final void trackCancelledChat() {

        try {
            String chat = commentInput.getText().toString();
            trackingParams.clear();
            long now = Calendar.getInstance().getTimeInMillis();
            trackingParams.put("Time Spent", String.valueOf(now - startTime));
            if (findFriendFilter.type == FindFriendFilter.FilterType.Other) {
                trackingParams.put("Recommended Reason", feedData.reason);
            } else {
                String distance = ApiClient.Tools.getDistance(feedData.reason);
                trackingParams.put("Distance", distance);
            }
            trackingParams.put("Posters Gender", feedData.item.user.gender);
            trackingParams.put("Viewers Gender", UserManager.getInstance().getCurrentMe().gender);
            // Only whether text was typed is recorded, never the text itself.
            trackingParams.put("Chat", TextUtils.isEmpty(chat) ? "Not Entered" : "Entered");

            if (findFriendFilter.type == FindFriendFilter.FilterType.Other) {
                Analytics2.trackEvent("Slide Interests Chat Cancelled", trackingParams);
            } else {
                Analytics2.trackEvent("Slide Nearby Chat Cancelled", trackingParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        finish();
    }

    /**
     * Called from onViewChanged once views are found. With null feedData nothing is bound, but
     * SayHiDelayedTask is still posted 450 ms later on a Handler tied to the calling thread's
     * looper.
     */
    protected final void bindFeedData() {
        if (feedData != null) {
            FeedItem item = feedData.item;
            this.avatarView.setData(item.user);
            this.contentText.setText(item.user.nickname);
            this.avatarImage.setUri(Uri.parse(item.imageUrl));
        }

        Handler handler = new Handler();
        handler.postDelayed(new SayHiDelayedTask(this), 450);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish while the input is still attached. The exit
        // then uses no enter animation and a slide-out for the leaving screen.
        AppUtils.hideKeyboard(this, this.commentInput);
        super.finish();
        overridePendingTransition(0, R.anim.activity_slide_out_from_bottom);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Nothing happens unless the trimmed text is non-empty and feedData is present. When logged
     * out, the login screen opens and the send button stays enabled. When logged in, the button is
     * disabled and loading is shown before the message is built.
     */
    public final void sendHailMessage() {
        String comment = this.commentInput.getText().toString();
        comment = comment.trim();
        new StringBuilder("comment is: ").append(comment);
        if (!TextUtils.isEmpty(comment) && feedData != null) {
            boolean loggedIn = ApiClient.Tools.isLoggedIn();
            if (!loggedIn) {
                ApiClient.Tools.goLogin(this);
            } else {
                sendButton.setEnabled(false);

                showLoading();
                FeedItem item = feedData.item;
                User to = item.user;

                User mm = new User();
                mm.uid = 942794;
                mm.name = "demo-account";
                // Thread members are keyed by uid: the current user and the recipient. If both
                // share a uid, the map holds one entry.
                Map<Long, User> users = new HashMap<Long, User>();
                users.put(Me.getCurrentUser().uid, Me.getCurrentUser());
                users.put(to.uid, to);

                chatThread = new ChatThread();
                // The id stays 0 until the broadcast's "cid" replaces it in ChatMessageReceiver.
                chatThread.id = 0;
                chatThread.users = users;
                // extra carries an empty icon and the feed's reason text. A JSON failure is only
                // printed, and the message still goes out with whatever was put.
                JSONObject extra = new JSONObject();
                try {
                    extra.put("icon", "");
                    extra.put("text", this.feedData.reason);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ChatMessage message = new ChatMessage();
                message.text = comment;
                message.time = System.currentTimeMillis();
                message.feedId = item.feedId;
                message.imageUrl = item.imageUrl;
                // The attached feed image is always sent with a fixed 150 by 150 size.
                message.width = 150;
                message.height = 150;
                message.fromUid = Me.getCurrentUser().uid;
                message.toUid = to.uid;
                message.extra = extra;

                message.type = ChatMessage.MessageType.HAIL;
                chatThread.lastMessage = "";
                chatThread.lastTime = System.currentTimeMillis();
                try {
                    // A failure to start the task is only printed; the send tracking below still
                    // runs.
                    executeTask(new SendChatMessageTask(this, message));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same tracking fields as trackCancelledChat, but logged under the "Chat Sent"
                // event names.
                try {
                    trackingParams.clear();
                    long now = Calendar.getInstance().getTimeInMillis();
                    trackingParams.put("Time Spent", String.valueOf(now - startTime));
                    trackingParams.put("Posters Gender", feedData.item.user.gender);
                    trackingParams.put("Viewers Gender", UserManager.getInstance().getCurrentMe().gender);
                    if (findFriendFilter.type == FindFriendFilter.FilterType.Other) {
                        trackingParams.put("Recommended Reason", feedData.reason);
                    } else {
                        String distance = ApiClient.Tools.getDistance(feedData.reason);
                        trackingParams.put("Distance", distance);
                    }

                    if (findFriendFilter.type == FindFriendFilter.FilterType.Other) {
                        Analytics2.trackEvent("Slide Interests Chat Sent", trackingParams);
                    } else {
                        Analytics2.trackEvent("Slide Nearby Chat Sent", trackingParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The receiver is registered before super.onResume. Registration errors are printed, and
        // startTime is still reset.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("workerservice_chat_message_published");
            if (messageReceiver == null) {
                messageReceiver = new ChatMessageReceiver();
                this.registerReceiver(messageReceiver, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startTime = Calendar.getInstance().getTimeInMillis();

        super.onResume();
    }

    @Override
    public void onStop() {
        try {
            // unregisterReceiver throws if the receiver is not registered, for example when it is
            // null after an earlier stop; that exception is swallowed.
            this.unregisterReceiver(messageReceiver);
        } catch (Exception e) {
        }
        messageReceiver = null;

        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Broadcast receiver bound to the enclosing activity. It turns a send result into a thread id,
     * a toast and the end of this screen.
     */
    final class ChatMessageReceiver extends BroadcastReceiver {
        private com.quaronia.main.activities.SayHiActivity activity;

        private ChatMessageReceiver() {
            super();
            this.activity =  SayHiActivity.this;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action.equals("workerservice_chat_message_published")) {
                    // cid defaults to 0. A missing errorCode defaults to -1, which shows
                    // chat_error.
                    long cid = intent.getLongExtra("cid", 0);
                    String text = "";
                    int errorCode = intent.getIntExtra("errorCode", -1);
                    com.quaronia.main.activities.SayHiActivity.getChatThread(this.activity).id = cid;
                    // Each listed code maps to one string resource, with 0 giving message_sent.
                    // Unlisted codes leave text empty, so no toast is shown, yet the screen still
                    // resets and finishes.
                    switch (errorCode) {
                        case 0:
                            text = this.activity.getString(R.string.message_sent);
                            break;
                        case 100304:
                            text = this.activity.getString(R.string.chat_thread_not_exist);
                            break;
                        case 100305:
                            text = this.activity.getString(R.string.login_reg_info_error);
                            break;
                        case 100303:
                        case 200200:
                            text = this.activity.getString(R.string.cant_chat_user);
                            break;
                        case 200201:
                            text = this.activity.getString(R.string.new_chat_failed);
                            break;
                        case 200202:
                        case 200203:
                            text = this.activity.getString(R.string.chat_error);
                            break;
                        case 200204:
                            text = this.activity.getString(R.string.cant_create_chat_thread);
                            break;
                        case -1:
                            text = this.activity.getString(R.string.chat_error);
                            break;
                    }

                    if (!text.equals("")) {
                        Toast toast = Toast.makeText(this.activity, text, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                    // Every published broadcast ends this screen, whether it reports success or an
                    // error.
                    this.activity.resetState();
                    this.activity.finish();

                    new StringBuilder("CHAT_MESSAGE_NEW ").append(cid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
