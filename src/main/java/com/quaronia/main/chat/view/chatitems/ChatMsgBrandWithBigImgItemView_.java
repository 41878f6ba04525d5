/*
 * Builds the big-image brand row in code. build() constructs the view and calls onFinishInflate,
 * which inflates the layout once and notifies the listener registered in the constructor. That
 * callback fills the fields by id, attaches the avatar click, container click and container
 * long-click listeners, and runs onViewsReady. The container is held only as a local variable,
 * because the class has no field for it.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

public final class ChatMsgBrandWithBigImgItemView_
    extends ChatMsgBrandWithBigImgItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again.
     */
    private boolean viewsInjected = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChatMsgBrandWithBigImgItemView_(Context context) {
        super(context);
        initViewNotifier();
    }

    public static ChatMsgBrandWithBigImgItemView build(Context context) {
        ChatMsgBrandWithBigImgItemView_ instance = new ChatMsgBrandWithBigImgItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registers with this instance's notifier by swapping it in as the global one and then putting
     * the previous one back.
     */
    private void initViewNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = ((BaseAvatarView) hasViews.internalFindViewById(R.id.avatar));
        timeView = ((TextView) hasViews.internalFindViewById(R.id.txt_time));
        imageView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.img));
        descView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.txt_desc));
        videoIconView = ((ImageView) hasViews.internalFindViewById(R.id.short_video_icon));
        // Final so the listener classes below can reach it; it is not stored on the view.
        final View contentView = hasViews.internalFindViewById(R.id.container);
        // Listeners are attached only when the id exists in the layout.
        if (avatarView!= null) {
            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgBrandWithBigImgItemView_.this.onAvatarClick();
                }
            }
            );
        }
        if (contentView != null) {
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatMsgBrandWithBigImgItemView_.this.onContentClick3();
                }
            }
            );
            contentView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChatMsgBrandWithBigImgItemView_.this.onContentLongClick();
                    // Returning true consumes the long press, so no click follows.
                    return true;
                }
            }
            );
        }
        // Called after all fields are set, so the image view can be rounded.
        onViewsReady();
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            // The layout is inflated before the change notice, so the views can be found by id.
            inflate(getContext(), R.layout.chat_message_brand_with_bimg_view, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children by id.
        return findViewById(id);
    }

}
