/*
 * Shows a plain text chat message with the sender's avatar, inflating the own or other layout
 * according to isOwn. The subclass fills textView and avatarView before setData runs. setData
 * saves the message and thread that getType reads to decide between own and other text types.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.lang.ref.WeakReference;

import unnamed.ChatMessageListener;
import unnamed.ChatMessageItem;

/**
 * User chat message view
 */
public class ChatMessageTextItemView extends RelativeLayout implements ChatMessageItem {
    protected EmojiconTextView textView;

    protected AvatarView avatarView;

    public ChatMessage message;
    private ChatThread thread;

    public ChatMessageTextItemView(Context context, AttributeSet attrs, boolean isOwn) {
        super(context, attrs);
        if (isOwn) {
            LayoutInflater.from(context).inflate(R.layout.chat_message_own_text_item_view, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.chat_message_other_text_item_view, this);
        }
    }

    @Override
    public void setData(ChatMessage message, final ChatThread thread) {
        this.message = message;
        this.thread = thread;

        // Setting the text and the avatar share one try block. A failure while setting the text
        // skips the avatar and is only printed.
        try {
            textView.setText(message.text);
            User sender = thread.users.get(message.senderId);
            avatarView.setData(sender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ChatMessageListener listener) {
        WeakReference<ChatMessageListener> listenerRef = new WeakReference<ChatMessageListener>(listener);
    }

    @Override
    public final ChatMessageItem.Type getType() {
        // The sender's isMe flag decides the type, so setData must have run first; otherwise
        // thread is null.
        User sender = thread.users.get(message.senderId);
        return sender.isMe() ? Type.TEXT_OWN : Type.TEXT;
    }

}
