/*
 * Supplies ready ChatMsgPhotoOtherItemView instances. create() constructs the view, whose
 * constructor registers it on its own notifier, then calls onFinishInflate. That method inflates
 * chat_message_photo_item_view_other once and has the notifier call onViewChanged. The callback
 * fills the four annotated fields, sends avatar taps to onAvatarClick and gives the image both a
 * tap handler and a long-press handler.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatMsgPhotoOtherItemView_ extends ChatMsgPhotoOtherItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first inflate; guards against inflating the layout and binding twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public ChatMsgPhotoOtherItemView_(Context context) {
        super(context);
        initViewChangedHelper();
    }

    public static ChatMsgPhotoOtherItemView create(Context context) {
        ChatMsgPhotoOtherItemView_ view = new ChatMsgPhotoOtherItemView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initViewChangedHelper() {
        // The static register call targets the current notifier, so the own helper is installed
        // only for that call and the previous one is restored.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.avatar = (BaseAvatarView) finder.internalFindViewById(R.id.avatar);
        this.timeView = (TextView) finder.internalFindViewById(R.id.txt_time);
        this.image = (RemoteDraweeView) finder.internalFindViewById(R.id.img_content);
        this.loadingIcon = (ImageView) finder.internalFindViewById(R.id.iv_loading);
        View avatarView = this.avatar;
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ChatMsgPhotoOtherItemView_.this.onAvatarClick();
                }
            });
        }
        // Both image handlers are attached only when the image view was found; otherwise the image
        // field stays null and neither is wired.
        View image = this.image;
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ChatMsgPhotoOtherItemView_.this.onImageClick();
                }
            });
            this.image.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ChatMsgPhotoOtherItemView_.this.onImageLongClick();
                    // Returning true consumes the long press, so onImageClick is not also called
                    // when the finger lifts.
                    return true;
                }
            });
        }
    }

    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.chat_message_photo_item_view_other, this);
            // Runs after inflate, because the lookups in onViewChanged need the children to exist.
            this.viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
