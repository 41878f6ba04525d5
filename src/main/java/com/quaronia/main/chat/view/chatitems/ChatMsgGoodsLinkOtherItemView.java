/*
 * Shows a product link received from the other party. bindContent loads the product image when a
 * photo URL exists, sets the title, and builds the price text. It fills the avatar from a
 * temporary User made from the message's friend fields. Taps on the container go to the base
 * onContentClick, long presses go to onLongClick2, and avatar taps open the user profile.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 聊天别人的商品链接
 */
@EViewGroup(R.layout.chat_message_good_item_view_else)
public class ChatMsgGoodsLinkOtherItemView extends BaseChatMsgItemView {
  @ViewById(R.id.txt_time)
  protected TextView timeView;
  @ViewById(R.id.container)
  protected View containerView;
  @ViewById(R.id.avatar)
  protected BaseAvatarView avatarView;
  @ViewById(R.id.icon_good)
  protected SquareDraweeView goodsIconView;
  @ViewById(R.id.tv_good_name)
  protected TextView nameView;
  @ViewById(R.id.tv_good_price)
  protected TextView priceView;

  public ChatMsgGoodsLinkOtherItemView(Context context) {
    super(context);
  }

  @Override
  protected TextView getTimeView() {
    return this.timeView;
  }

  @Override
  public void bindContent() {
    // With a null or empty photo URL the icon keeps its previous image.
    if (!TextUtils.isEmpty(this.message.getPhotoUrl())) {
      this.goodsIconView.setUri(Uri.parse(this.message.getPhotoUrl()));
    }
    this.nameView.setText(message.getTitle());
    // The key_price string is followed directly by getExDesc(), with no separator. A null
    // getExDesc() appends the literal text "null", per Java string concatenation.
    this.priceView.setText(getContext().getString(R.string.key_price)
        + message.getExDesc());

    // Only uid, avatar and verified are set; the User exists just to feed the avatar view.
    User tmpUserOtherItem = new User();
    tmpUserOtherItem.setUid(this.message.getFriendId());
    tmpUserOtherItem.avatar = this.message.getFriendUrl();
    tmpUserOtherItem.verified = this.message.getNiceVerified();
    this.avatarView.setData(tmpUserOtherItem);
  }

  @Override
  protected void reportBrandTapped(String from, ChatMsgData.Msg msg) {
  }

  @Click(R.id.btn_send)
  protected void onBuyClick() {

  }

  /**
   * Tap anywhere on the product card delegates to the base content-click handling.
   */
  @Click(R.id.container)
  protected void onContainerClick() {
    super.onContentClick();
  }

  /**
   * The subclass's long-click listener returns true, so this long press is not followed by a
   * container click.
   */
  @LongClick(R.id.container)
  protected void onContainerLongClick() {
    super.onLongClick2();
  }

  @Click(R.id.avatar)
  protected void onAvatarClick() {
    super.openUserProfile();
  }
}
