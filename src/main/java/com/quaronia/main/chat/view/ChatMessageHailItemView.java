/*
 * Binds a "hail" chat message to a row with the message text, the sender's avatar, an image and an
 * optional hail banner. setData fills the text, avatar and picture from the message. When hailInfo
 * is present, it shows the banner's "text" and shows or hides the icon depending on whether "icon"
 * is empty. The banner container is visible only when hailInfo exists. setListener keeps its
 * argument through a WeakReference in a public field.
 */
package com.quaronia.main.chat.view;

import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

public class ChatMessageHailItemView extends RelativeLayout {
    public WeakReference<NavigationView.a> listenerRef;
    
    protected ChatMessageHailItemView() {
        super(null);
    }
    
    public ChatMessage message;
    
    protected NiceEmojiconTextView hailText;
    
    protected SquareDraweeView imageView;
    
    protected NiceEmojiconTextView contentText;
    
    protected ViewGroup container;
    
    protected AvatarView avatarView;
    
    protected RemoteDraweeView iconView;

	public void setData(ChatMessage msg, ChatThread thread) {
        message = msg;
        try {
        	contentText.setText(message.content);
        	avatarView.setData(thread.followers.get(message.senderUid));
        	
        	imageView.setUri(Uri.parse(message.picUrl));
        	// With no hailInfo, hailText and iconView keep their previous content; only the
        	// container's visibility hides them.
        	if(message.hailInfo != null) {
	        	hailText.setText(message.hailInfo.getString("text"));
	        	// An empty icon value hides the icon view entirely (GONE), so it takes no space
	        	// beside the hail text.
	        	if (!TextUtils.isEmpty(message.hailInfo.getString("icon"))) {
	        	    iconView.setVisibility(View.VISIBLE);
	        	    iconView.setUri(Uri.parse(message.hailInfo.getString("icon")));
	    		} else {
	    		    iconView.setVisibility(View.GONE);
	    		}
        	}
        	// INVISIBLE, unlike GONE, keeps the container's space in the layout when there is no
        	// hail.
        	container.setVisibility(message.hailInfo != null ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    public void setListener(NavigationView.a listener) {
        listenerRef = new WeakReference<>(listener);
    }
}
