package com.quaronia.main.chat.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import unnamed.NotificationClickListener;
import unnamed.NotificationLongClickListener;
import unnamed.ErrorReporter;

public class ChatNotificationItemView extends RelativeLayout {
    private WeakReference<NavigationView.a> listenerRef;
    
    // Give the listener classes access to the thread and the listener reference.
    public static ChatThread getThread(ChatNotificationItemView view) {
        return view.thread;
    }

    public static WeakReference getListenerRef(ChatNotificationItemView view) {
        return view.listenerRef;
    }
    
    public ChatNotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected NiceEmojiconTextView nameView;

    protected TextView timeView;

    protected NiceEmojiconTextView messageView;

    protected AvatarView avatarView;
    
    protected ImageView unreadBadge;
    
    protected ImageView statusIcon;

    private ChatThread thread;
    public User otherUser;

    public void setListener(NavigationView.a listener) {
        listenerRef = new WeakReference<>(listener);
    }

    
    /**
     * Takes the first follower whose uid differs from the current user, in the map's iteration
     * order. otherUser is not cleared first, so it keeps its previous value when no other follower
     * is found.
     */
    public void setData(ChatThread chatThread) {
        try {
            thread = chatThread;
            User user = Me.getCurrentUser();
            for (User follower : thread.followers.values()) {
                if (follower.uid != user.uid) {
                    otherUser = thread.followers.get(follower.uid);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }

        // When the thread or the other user is missing, all views keep their previous content.
        if (thread == null || otherUser == null) {
            return;
        }
        avatarView.setData(otherUser);
        nameView.setText(otherUser.name);
        messageView.setText(thread.content);
        timeView.setText(ChatMessageTimeItemView.formatChatTime(thread.createTime, System.currentTimeMillis()));

        // The badge shows only for a positive sid.
        unreadBadge.setVisibility(this.thread.sid > 0L ? View.VISIBLE : View.INVISIBLE);
        // The status icon shows while readMsgId is below msgId.
        statusIcon.setVisibility(thread.readMsgId >= thread.msgId ? View.GONE : View.VISIBLE);
    }
    
    /**
     * Both listeners are built during construction. The subclass attaches them to the row when
     * views are looked up.
     */
    View.OnClickListener clickListener = new NotificationClickListener(this);
    
    View.OnLongClickListener longClickListener = new NotificationLongClickListener(this);
}
