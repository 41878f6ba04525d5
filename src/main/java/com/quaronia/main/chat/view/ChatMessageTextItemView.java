/*
 * Chat row for a plain text message. setData shows the message content and the sender's avatar,
 * looked up in the thread's followers by senderUid. The child views are assigned by the subclass
 * after inflation, so setData depends on that having happened first.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

public class ChatMessageTextItemView extends RelativeLayout {
    
    protected ChatMessageTextItemView() {
        super(null);
    }

    public ChatMessageTextItemView(Context context) {
        super(context);
    }

    public ChatMessageTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ChatMessage message;
    
    protected NiceEmojiconTextView textView;
    
    protected AvatarView avatarView;

	public void setData(ChatMessage msg, ChatThread thread) {
        message = msg;
        // Any exception, such as one from a child view that was never assigned, is caught here and
        // only printed; the caller never sees it.
        try {
            textView.setText(message.content);
            avatarView.setData(thread.followers.get(message.senderUid));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    public void setListener(NavigationView.a listener) {
        new WeakReference<>(listener);
    }
}
