/*
 * Renders one chat row for a photo the current user sent. bindContent sets the avatar from the
 * current user, loads the photo, and shows a loading spinner or an error icon depending on the
 * message's push type. The fields are filled and the click handlers are wired by
 * ChatMsgPhotoSelfItemView_, so bindContent depends on that subclass having inflated the layout
 * first.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wrappers.UriHolder;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 聊天消息控件 -- 自己发送图片
 */
@EViewGroup(R.layout.chat_message_photo_item_view_own)
public class ChatMsgPhotoSelfItemView extends BaseChatMsgItemView {
    @ViewById(R.id.txt_time)
    protected TextView timeText;

    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;

    @ViewById(R.id.img_content)
    protected RemoteDraweeView contentImage;

    @ViewById(R.id.iv_loading)
    protected ImageView loadingView;

    @ViewById(R.id.img_status)
    protected RemoteDraweeView statusImage;

    public ChatMsgPhotoSelfItemView(Context context) {
        super(context);
    }

    @Override
    protected TextView getTimeView() {
        return this.timeText;
    }

    @Override
    public void bindContent() {
        this.avatarView.setData(Me.getCurrentUser());
        // A photo being sent from this chat has only its local uri (picUri) until the server answers.
        this.contentImage.setUri(Uri.parse(TextUtils.isEmpty(this.message.getPhotoUrl()) ? this.message.getPicUri() : this.message.getPhotoUrl()), true);

        // Push type 1 starts the frame animation and shows the spinner. Any other value stops it
        // and hides the view, so a row rebound away from type 1 does not keep animating. The
        // drawable in loadingView must be an AnimationDrawable, or the cast throws.
        if (1 == this.message.getPushType()) {
            AnimationDrawable animationDrawable = (AnimationDrawable) this.loadingView.getDrawable();
            animationDrawable.start();
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            AnimationDrawable animationDrawable = (AnimationDrawable) this.loadingView.getDrawable();
            animationDrawable.stop();
            this.loadingView.setVisibility(View.GONE);
        }

        // Only push type 4 shows the error status icon; every other type hides it.
        if (4 == this.message.getPushType()) {
            this.statusImage.setVisibility(View.VISIBLE);
            this.statusImage.setImageResource(R.drawable.ic_chat_send_satus_error);
        } else {
            this.statusImage.setVisibility(View.GONE);
        }
    }

    @Click(R.id.avatar)
    protected void onRetryClick() {
        super.openUserProfile();
    }

    @LongClick(R.id.img_content)
    protected void onItemLongClick() {
        this.onLongClick2();
    }

    @Click(R.id.img_content)
    protected void onImageClick() {
        // A message whose photo url is empty does nothing on tap, even though bindContent can
        // still display it from picUri.
        if (!TextUtils.isEmpty(this.message.getPhotoUrl())) {
            EventBus.getDefault().post(new UriHolder(Uri.parse(this.message.getPhotoUrl())));
        }
    }
}
