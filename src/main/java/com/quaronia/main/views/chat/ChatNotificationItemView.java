package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.lang.ref.WeakReference;

import unnamed.ChatThreadListener;
import unnamed.NotificationClickListener;
import unnamed.NotificationLongClickListener;

/**
 * Conversation list row. ChatNotificationItemView_ inflates the layout and assigns the child
 * views.
 */
public class ChatNotificationItemView extends RelativeLayout {
    protected AvatarView avatarView;

    protected EmojiconTextView nameView;

    protected EmojiconTextView contentView;

    protected TextView timeView;

    protected ImageView unreadBadge;

    protected ImageView statusIcon;

    public ChatThread thread;
    public User otherUser;

    private WeakReference<ChatThreadListener> listener;

    View.OnClickListener clickListener = new NotificationClickListener(this);//单击事件.

    View.OnLongClickListener longClickListener = new NotificationLongClickListener(this);//长按事件.

    public static ChatThread getThread(ChatNotificationItemView view) {
        return view.thread;
    }

    public static WeakReference getListener(ChatNotificationItemView view) {
        return view.listener;
    }

    public ChatNotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ChatThreadListener listener) {
        this.listener = new WeakReference<ChatThreadListener>(listener);
    }

    /**
     * The other user is the first one whose id differs from the current user's. With several such
     * users, the iteration order of users decides which. With none, the row returns and keeps its
     * earlier content.
     */
    public void setData(ChatThread thread) {
        this.thread = thread;
        User currentUser = Me.getCurrentUser();
        for (User user : this.thread.users.values()) {
            if (user.uid != currentUser.uid) {
                this.otherUser = this.thread.users.get(user.uid);
                break;
            }
        }
        if (this.thread == null || this.otherUser == null) {
            return;
        }
        avatarView.setData(this.otherUser);
        nameView.setText(otherUser.name);
        contentView.setText(this.thread.lastMessage);
        timeView.setText(ChatMessageTimeItemView.formatTime(this.thread.lastTime, System.currentTimeMillis()));
        // INVISIBLE keeps the badge's space, so the layout does not shift.
        unreadBadge.setVisibility(this.thread.unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        //status set
        statusIcon.setVisibility(this.thread.readMessageId >= this.thread.lastMessageId ? View.GONE : View.VISIBLE);
    }
}
