/*
 * Shows a hail chat message as a row: text, sender avatar, a square picture, and optional detail
 * text with an icon read from message.extra. As in the other message rows, isOwn picks the
 * inflated layout, and the subclass fills the view fields before setData is called. setData saves
 * the message and thread for getType. setListener keeps the listener only through a weak
 * reference, so the row does not keep it reachable.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.lang.ref.WeakReference;

import unnamed.ChatMessageListener;
import unnamed.ChatMessageItem;

public class ChatMessageHailItemView extends RelativeLayout implements ChatMessageItem {
    protected EmojiconTextView textView;

    protected AvatarView avatarView;

    protected RemoteDraweeView image;

    protected SquareDraweeView pictureView;

    protected EmojiconTextView detailText;

    public ChatMessage message;
    public WeakReference<ChatMessageListener> listener;
    private ChatThread thread;

    public ChatMessageHailItemView(Context context, AttributeSet attrs, boolean isOwn) {
        super(context, attrs);
        if (isOwn) {
            LayoutInflater.from(context).inflate(R.layout.chat_message_own_hail_item_view, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.chat_message_other_hail_item_view, this);
        }
    }

    @Override
    public void setData(ChatMessage message, final ChatThread thread) {
        this.message = message;
        this.thread = thread;

        // All steps share one try block. The first exception skips every later step and is only
        // printed.
        try {
            textView.setText(message.text);
            User sender = thread.users.get(message.senderId);
            avatarView.setData(sender);
            pictureView.setUri(Uri.parse(message.imageUrl));
            // When extra is null, detailText and image are not touched at all.
            if (message.extra != null) {
                detailText.setText(message.extra.getString("text"));
                // The icon view is made visible only for a non-empty icon value. Otherwise it is
                // set to GONE and takes no space. TextUtils.isEmpty treats null as empty.
                if (!TextUtils.isEmpty(message.extra.getString("icon"))) {
                    image.setVisibility(View.VISIBLE);
                    image.setUri(Uri.parse(message.extra.getString("icon")));
                } else {
                    image.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ChatMessageListener listener) {
        // A new weak reference replaces any earlier one on each call.
        this.listener = new WeakReference<ChatMessageListener>(listener);
    }

    @Override
    public final ChatMessageItem.Type getType() {
        // The type depends on the sender's isMe flag, so setData must have stored the thread and
        // message first.
        User sender = thread.users.get(message.senderId);
        return sender.isMe() ? Type.HAIL_OWN : Type.HAIL;
    }

}
