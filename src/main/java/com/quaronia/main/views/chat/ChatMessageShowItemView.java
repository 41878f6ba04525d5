/*
 * Shows a "show" message as a picture plus a bubble placed vertically from the message's stored Y
 * position. The constructor inflates the layout and wires the picture's click to
 * ShowClickListener. The static getters let code outside the view read back the message and
 * listener. setData clears the container, computes a top offset, builds the bubble through
 * MessageBubbleFactory, fills the bubble's avatar, and then loads the picture.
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
import com.quaronia.main.views.RemoteRoundedImageView;

import java.lang.ref.WeakReference;

import unnamed.ChatMessageListener;
import unnamed.MessageBubbleFactory;
import unnamed.DisplayUtils;
import unnamed.ChatMessageItem;
import unnamed.ShowClickListener;

public class ChatMessageShowItemView extends RelativeLayout implements ChatMessageItem{

    private ChatMessageImageView image;
    private View.OnClickListener listener = new ShowClickListener(this);
    private RelativeLayout container;
    /**
     * The context is held weakly, and setData calls get() on it for each dp conversion and
     * screen-height lookup.
     */
    private WeakReference<Context> context;
    private ChatThread thread;
    private ChatMessage message;
    private RemoteRoundedImageView avatarImage;
    private View bubbleView;
    private WeakReference<ChatMessageListener> messageListener;

    /**
     * These accessors expose the private message and weak listener reference. Each returns null
     * until setData or setListener has run.
     */
    public static ChatMessage getMessage(ChatMessageShowItemView view) {
        return view.message;
    }

    public static WeakReference getMessageListener(ChatMessageShowItemView view) {
        return view.messageListener;
    }

    public ChatMessageShowItemView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = new WeakReference<Context>(ctx);
        LayoutInflater.from(ctx).inflate(R.layout.chat_message_show_item_view, this);

        image = (ChatMessageImageView) findViewById(R.id.show_image);
        image.setOnClickListener(listener);
        container = (RelativeLayout) findViewById(R.id.container);
    }

    @Override
    public void setData(ChatMessage message, final ChatThread thread) {
        this.message = message;
        this.thread = thread;
        String msg = message.getStatus().toString();
        // The failure drawable is set as both image and background before loading. A reused row
        // therefore starts from it, not from the previous picture.
        image.setImageResource(R.drawable.loadimage_fail_show);
        image.setBackgroundResource(R.drawable.loadimage_fail_show);
        // Removing the old bubble keeps a reused row at one bubble.
        container.removeAllViews();
        if (this.message != null) {
            final int bubbleHeight = DisplayUtils.dpToPx(context.get(), 92);
            int screenHeight = DisplayUtils.getScreenHeight(this.context.get());
            final double showImageHeight = DisplayUtils.dpToPx(this.context.get(), 130);
            final double padding = DisplayUtils.dpToPx(this.context.get(), 20);
            // vertical position is stored on a 0..300 scale
            double y = (this.message.positionY / 300.0) * screenHeight;

            // The 130 dp picture is centred on y and then moved down by the 20 dp padding.
            // Example: with screenHeight 1920, positionY 150 gives y = 960; if dpToPx returns 260
            // and 40, topOffset = 960 − 130 + 40 = 870.
            double topOffset = (y - showImageHeight / 2) + padding;
            new StringBuilder("y is: ").append(y);
            new StringBuilder("topOffset is: ").append(topOffset);
            // A 92 dp bubble that would pass the screen bottom has its offset pinned to
            // screenHeight minus the picture height. Example: positionY 290 on 1920 gives y =
            // 1856; 1856 + 184 > 1920, so topOffset = 1920 − 260 = 1660.
            if (y + bubbleHeight > screenHeight) {
                topOffset = screenHeight - showImageHeight;
            }
            // Negative offsets are clamped to 0. Example: positionY 0 gives y = 0 and 0 − 130 + 40
            // = −90, which becomes 0.
            topOffset = Math.max(0, topOffset);
            bubbleView = MessageBubbleFactory.create(getContext(), this.message,
                    (int) topOffset);
            // The avatar lives inside the newly created bubble, so it has to be looked up again
            // after each create.
            avatarImage = (RemoteRoundedImageView) bubbleView.findViewById(R.id.bubble_avatar);
            container.addView(bubbleView);
            // A sender missing from thread.users gets the default drawable.
            User sender = this.thread.users.get(this.message.senderId);
            if (sender != null && !TextUtils.isEmpty(sender.avatar)) {
                avatarImage.setUri(Uri.parse(sender.avatar));
            } else {
                avatarImage.setImageResource(R.drawable.default_avatar);
            }

            image.setUri(Uri.parse(this.message.imageUrl));
        }
    }

    @Override
    public void setListener(ChatMessageListener listener) {
        // A new weak reference replaces any earlier one on each call.
        this.messageListener = new WeakReference<ChatMessageListener>(listener);
    }

    @Override
    public final ChatMessageItem.Type getType() {
        // The type is constant and does not depend on setData having run.
        return ChatMessageItem.Type.SHOW;
    }
}
