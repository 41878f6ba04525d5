/*
 * Binds a chat message carrying an emoticon to a row that holds an avatar and a square image.
 * setData looks up the sender among the thread's followers and parses the message's extra field as
 * JSON. When that JSON has an "id" key, setData loads the emoticon repository and takes the image
 * URL from the repository entry. If the entry's emoticonId is 0, it uses the JSON's own "img_url"
 * instead. Any exception on this path is printed and leaves the row partly bound.
 */
package com.quaronia.main.chat.view;

import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.widget.RelativeLayout;

import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.EmoticonRepository;

public class ChatMessageEmoticonItemView extends RelativeLayout {
    private static final String TAG = ChatMessageEmoticonItemView.class.getSimpleName();
    
    protected ChatMessageEmoticonItemView() {
        super(null);
    }
    
    public ChatMessage message;
    
    protected AvatarView avatarView;
    
    protected SquareDraweeView emoticonView;

	public void setData(ChatMessage msg, ChatThread thread) {
        message = msg;
        try {
            avatarView.setData(thread.followers.get(message.senderUid));
            JSONObject jsb = new JSONObject(message.extra);
            // When the extra JSON has no id, the emoticon image is not touched and keeps whatever
            // the view showed before.
            if(jsb.has("id")){
                EmoticonRepository.ensureLoaded();
                ChatEmoticon emoticon = EmoticonRepository.getEmoticon(jsb.optLong("id"));
                // An emoticonId of 0 marks an id the repository could not resolve, so the URL
                // carried inside the message is used instead.
                if(emoticon.emoticonId == 0){
                    emoticonView.setUri(Uri.parse(jsb.optString("img_url")));
                }else{
                    emoticonView.setUri(Uri.parse(emoticon.url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    public void setListener(NavigationView.a listener) {
        new WeakReference<>(listener);
    }
}
