/*
 * Shows an emoticon chat message as a list row with the sender's avatar. The constructor inflates
 * one of two layouts, chosen by isOwn, into this view. avatarView and emoticonImage are not looked
 * up here, so they must be assigned before setData runs; the subclass does this in onViewChanged.
 * setData stores the message and thread, and getType reads them later, so getType only works after
 * setData.
 */
package com.quaronia.main.views.chat;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.SquareImageView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.EmoticonStore;
import unnamed.ChatMessageListener;
import unnamed.ChatMessageItem;

public class ChatMessageEmoticonItemView extends RelativeLayout implements ChatMessageItem {
    private static final String TAG = ChatMessageEmoticonItemView.class.getSimpleName();
    protected AvatarView avatarView;
    protected SquareImageView emoticonImage;

    public ChatMessage message;
    private ChatThread thread;

    public ChatMessageEmoticonItemView(Context context, AttributeSet attrs, boolean isOwn) {
        super(context, attrs);
        if (isOwn) {
            LayoutInflater.from(context).inflate(R.layout.chat_message_own_emoticon_item_view, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.chat_message_other_emoticon_item_view, this);
        }
    }

    @Override
    public void setData(ChatMessage message, final ChatThread thread) {
        this.message = message;
        this.thread = thread;

        // Every lookup and parse shares one try block. The first exception skips the remaining
        // steps and is only printed, so the avatar may already be set while the image is not.
        try {
            User sender = thread.users.get(message.senderId);
            avatarView.setData(sender);

            // message.content must be a JSON object. Without an id key the emoticon image is left
            // untouched.
            JSONObject json = new JSONObject(message.content);
            if (json.has("id")) {
                ChatEmoticon emoticon = EmoticonStore.getInstance()
                        .getEmoticon(json.optLong("id"));
                // When the store returns an emoticon whose id is 0, the img_url field carried in
                // the message JSON is shown. Otherwise the store's url is shown.
                if (emoticon.id == 0) {
                    emoticonImage
                            .setUri(Uri.parse(json.optString("img_url")));
                } else {
                    emoticonImage.setUri(Uri.parse(emoticon.url));
                }
            }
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
        // The own or other type comes from the sender's isMe flag, not from the isOwn value used
        // to pick the layout.
        User sender = thread.users.get(message.senderId);
        return sender.isMe() ? Type.EMOTICON_OWN : Type.EMOTICON;
    }

}
