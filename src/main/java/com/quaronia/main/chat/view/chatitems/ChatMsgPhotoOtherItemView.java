/*
 * Renders a picture message. A User built from the message's friend fields feeds the avatar, the
 * photo URL loads into the image, and a loading icon animates depending on the push type. Tapping
 * the image posts its URI on the default EventBus, tapping the avatar opens the profile, and a
 * long press runs the inherited long-press handling.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.BaseAvatarView;

import app.wrappers.UriHolder;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 私信消息中收到的图片消息
 */
@EViewGroup(R.layout.chat_message_photo_item_view_other)
public class ChatMsgPhotoOtherItemView extends BaseChatMsgItemView {
    @ViewById(R.id.txt_time)
    protected TextView timeView;

    @ViewById(R.id.img_content)
    protected RemoteDraweeView image;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatar;

    @ViewById(R.id.iv_loading)
    protected ImageView loadingIcon;

    public ChatMsgPhotoOtherItemView(Context context) {
        super(context);
    }

    @Override
    public void bindContent() {
        // The avatar view takes a User, so one is assembled from the friend id, avatar URL and
        // verified flag on the message.
        User user = new User();
        user.setUid(this.message.getFriendId());
        user.avatar = this.message.getFriendUrl();
        user.verified = this.message.getNiceVerified();
        this.avatar.setData(user);

        this.image.setUri(Uri.parse(this.message.getPhotoUrl()));

        // Push type 1 starts the loading animation and shows the icon. Any other value stops it
        // and hides it, so binding again with a different type clears the indicator.
        if (1 == this.message.getPushType()) {
            ((AnimationDrawable) this.loadingIcon.getDrawable()).start();
            this.loadingIcon.setVisibility(View.VISIBLE);
        } else {
            ((AnimationDrawable) this.loadingIcon.getDrawable()).stop();
            this.loadingIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected TextView getTimeView() {
        return timeView;
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        super.openUserProfile();
    }

    @Click(R.id.img_content)
    protected void onImageClick() {
        // With an empty or null photo URL the tap does nothing and no event is posted.
        if (!TextUtils.isEmpty(this.message.getPhotoUrl())) {
            Uri uri = Uri.parse(this.message.getPhotoUrl());
            // The subscriber receives the parsed URI wrapped in a UriHolder.
            EventBus.getDefault().post(new UriHolder(uri));
        }
    }

    @LongClick(R.id.img_content)
    protected void onImageLongClick() {
        // Hands the long press to the inherited onLongClick2 handling.
        onLongClick2();
    }
}
