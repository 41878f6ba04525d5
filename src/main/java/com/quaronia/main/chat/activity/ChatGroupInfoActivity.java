/*
 * Screen about one group chat, identified by the chatId extra. showGroup keeps a fetched ChatGroup
 * and fills in the views, and onQuitClick leaves the chat through quitGroup and then closes the
 * screen. Besides quitting, quitGroup deletes the local chat-list entry, lowers the app's chat
 * notice count, sends a "nice_push_new_message" broadcast and posts a QuitChatEvent.
 */
package com.quaronia.main.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.chat.event.QuitChatEvent;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.chat.db.ChatListDao;
import unnamed.ChatManager;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class ChatGroupInfoActivity extends BaseActivity {

    @ViewById
    public RemoteDraweeView avatarView;
    @ViewById
    public NiceEmojiTextView nameView;
    @ViewById
    public TextView infoView;
    @ViewById
    public NiceEmojiTextView descView;
    @ViewById
    public TextView statusView;
    @ViewById
    public LinearLayout container;
    @ViewById
    public Button quitButton;
    @Extra
    public long chatId;

    private ChatGroup group;

    // Accessors for the listener and task classes
    public static ChatGroup getGroup(ChatGroupInfoActivity activity) {
        return activity.group;
    }

    public static ChatGroup setGroup(ChatGroupInfoActivity activity, ChatGroup group) {
        activity.group = group;
        return group;
    }

    public static void quitGroup(ChatGroupInfoActivity activity, long chatRoomid) {
        ChatManager.getInstance().quitChat(chatRoomid);
        ChatListDao.getInstance().deleteByChatId(chatRoomid);
        // The count floors at 0: 3 becomes 2, and 0 stays 0.
        NiceApplication.getApplication().noticeNum.chatNum = NiceApplication.getApplication().noticeNum.chatNum > 0 ? NiceApplication
                .getApplication().noticeNum.chatNum - 1 : 0;
        Intent broadCast = new Intent();
        broadCast.setAction("nice_push_new_message");
        // The "from" value of "delete_chat_msg" tells receivers of this broadcast why it was sent.
        broadCast.putExtra("from", "delete_chat_msg");
        activity.sendBroadcast(broadCast);
        EventBus.getDefault().post(new QuitChatEvent(chatRoomid));
    }

    /** Keeps the fetched group and shows its avatar, name, announcement and description. */
    public final void showGroup(ChatGroup group) {
        setGroup(this, group);
        // The avatar is set only for a non-empty string; otherwise the view keeps what it was
        // showing.
        if (!TextUtils.isEmpty(group.avatar)) {
            avatarView.setUri(Uri.parse(group.avatar));
        }
        nameView.setText(group.name);
        infoView.setText(group.announcement);
        descView.setText(group.desc);
    }

    /** Quits this group chat and closes the screen. */
    public final void onQuitClick() {
        // Quits the chat named by the chatId extra, not by the stored group.
        quitGroup(this, chatId);
        finish();
    }

}
