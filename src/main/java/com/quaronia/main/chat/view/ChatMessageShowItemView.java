/*
 * Binds a "show" chat message: a full image, plus a bubble holding the sender's avatar placed at a
 * vertical position carried by the message. The constructor inflates the layout and attaches one
 * click listener to the image; that listener reaches the row's listener through getListenerRef.
 * setData resets the image to a placeholder and clears the bubble container. It then converts the
 * message's positionY, read on a 300-unit scale, into pixels relative to the screen width, and
 * clamps the resulting offset. Finally it builds the bubble with ShowBubbleViewFactory and loads
 * the avatar and picture URLs.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMessage;
import com.quaronia.main.chat.data.ChatThread;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;

import unnamed.DisplayUtils;
import unnamed.ShowBubbleViewFactory;
import unnamed.ShowImageClickListener;

public class ChatMessageShowItemView extends RelativeLayout {

    private WeakReference<Context> contextRef;

    private View itemView;
    private RelativeLayout container;
    private SquareDraweeView avatarImage;
    private ChatMessageImageView imageView;
    
    private WeakReference<NavigationView.a> listenerRef;

    private ChatMessage message;

    private ChatThread thread;
    
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor attaches it to imageView.
     */
    private View.OnClickListener clickListener = new ShowImageClickListener(this);

    // Gives the click listener class access to the listener reference.
    public static WeakReference getListenerRef(ChatMessageShowItemView view) {
        return view.listenerRef;
    }

    public ChatMessageShowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<Context>(context);
        LayoutInflater.from(context).inflate(R.layout.chat_message_show_item_view, this);
        imageView = (ChatMessageImageView) findViewById(R.id.image_view_5);
        imageView.setOnClickListener(clickListener);
        container = (RelativeLayout) findViewById(R.id.container_4);
    }

    public void setListener(NavigationView.a listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void setData(ChatMessage msg, ChatThread chatThread) {
        message = msg;
        thread = chatThread;
        
        msg.toJson().toString();
        
        // Shows the placeholder at once, so the previous message's picture does not stay visible
        // while the new URL loads.
        imageView.setImageResource(R.drawable.chat_message_show_item_view_image_resource_2);
        imageView.setBackgroundResource(R.drawable.chat_message_show_item_view_image_resource_2);
        // A new bubble is built on every call, so old bubbles must be removed first or they would
        // pile up in the container.
        container.removeAllViews();

        if (message != null) {
            int itemW = DisplayUtils.dp2px(contextRef.get(), 92.0F);
            int screenW = DisplayUtils.getScreenWidth(contextRef.get());
            double itemH = DisplayUtils.dp2px(contextRef.get(), 130.0F);
            double screenPadding = DisplayUtils.dp2px(contextRef.get(), 20.0F);

            // Example: positionY 150 on a 1080 px wide screen gives y = 150 / 300 × 1080 = 540.
            double y = (message.positionY / 300d) * screenW;

            // Centers the item height on y and shifts it down by the padding. With itemH 390 px
            // and padding 60 px, y = 540 gives 540 − 195 + 60 = 405.
            double topOffset = y - itemH / 2 + screenPadding;
            new StringBuilder("y is: ").append(y);
            new StringBuilder("topOffset is: ").append(topOffset);

            // Adds the item width to y and compares the sum with the screen width; on overflow,
            // topOffset becomes screen width minus item height. With screenW 1080, itemW 276 and
            // itemH 390, a y of 900 gives 1176 > 1080, so topOffset becomes 690.
            if (y + itemW > screenW) {
                topOffset = screenW - itemH;
            }

            // Small positionY values can give a negative offset, which is clamped to 0. For
            // example, positionY 0 gives −195 + 60 = −135, which becomes 0.
            topOffset = Math.max(0, topOffset);
            itemView = ShowBubbleViewFactory.create(getContext(), message, (int) topOffset);
            // The avatar lives inside the bubble, so it can only be looked up after the factory
            // has built itemView.
            avatarImage = (SquareDraweeView) itemView.findViewById(R.id.avatar_image);
            container.addView(itemView);

            // set avatar
            User user = this.thread.followers.get(message.senderUid);
            // A sender missing from thread.followers or with an empty avatar falls back to a
            // bundled drawable.
            if (user != null && !TextUtils.isEmpty(user.avatar)) {
                avatarImage.setUri(Uri.parse(user.avatar));
            } else {
                avatarImage.setImageResource(R.drawable.chat_message_show_item_view_image_resource);
            }
            
            // Loading this URL replaces the placeholder set at the top of setData.
            imageView.setUri(Uri.parse(message.picUrl));
        }
    }
}
