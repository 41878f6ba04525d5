/*
 * Shows a GIF received from the other chat party. bindContent fills the avatar from a temporary
 * User built out of the message's friend id, avatar URL and verified flag. It loads the GIF URL
 * when one is present. The loading animation runs only while the push type is 1. Tapping the
 * avatar opens that user's profile through the base class.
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

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 聊天中别人的GIF
 */
@EViewGroup(R.layout.chat_message_photo_item_view_other)
public class ChatMsgGifOtherItemView extends BaseChatMsgItemView {
  @ViewById(R.id.txt_time)
  protected TextView timeView;
  @ViewById(R.id.img_content)
  protected RemoteDraweeView contentView;
  @ViewById(R.id.iv_loading)
  protected ImageView loadingView;
  @ViewById(R.id.avatar)
  protected BaseAvatarView avatarView;

  public ChatMsgGifOtherItemView(Context context) {
    super(context);
  }

  @Override
  protected TextView getTimeView() {
    return this.timeView;
  }

  @Click(R.id.avatar)
  protected void onAvatarClick() {
    super.openUserProfile();
  }

  @Override
  public void bindContent() {
    // Only uid, avatar and verified are set on this User; it exists just to feed the avatar view.
    User tmpUserOtherItem = new User();
    tmpUserOtherItem.setUid(this.message.getFriendId());
    tmpUserOtherItem.avatar = this.message.getFriendUrl();
    tmpUserOtherItem.verified = this.message.getNiceVerified();
    this.avatarView.setData(tmpUserOtherItem);

    // A null or empty URL skips the call, so the view keeps its previous image.
    if (!TextUtils.isEmpty(this.message.getGifUrl())) {
      this.contentView.setUri(Uri.parse(this.message.getGifUrl()), true);
    }

    // push type 1: still loading
    if (1 == this.message.getPushType()) {
      ((AnimationDrawable) this.loadingView.getDrawable()).start();
      this.loadingView.setVisibility(View.VISIBLE);
    } else {
      ((AnimationDrawable) this.loadingView.getDrawable()).stop();
      // Both branches cast the iv_loading drawable to AnimationDrawable, so that drawable must be
      // one, or binding throws ClassCastException. Every push type other than 1 stops the
      // animation and hides the view.
      this.loadingView.setVisibility(View.GONE);
    }
  }
}
