/*
 * Shows a product link sent by the current user. bindContent loads the product image when present
 * and sets the title. It also sets the price text as the key_price string plus getExDesc(), and
 * shows the current user's avatar. The error badge appears only for push type 4. Container taps,
 * container long presses and avatar taps go to the base class's content-click, long-click and
 * profile handlers.
 */
package com.quaronia.main.chat.view.chatitems;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 聊天中自己的商品链接
 */
@EViewGroup(R.layout.chat_message_good_item_view_own)
public class ChatMsgGoodsLinkSelfItemView extends BaseChatMsgItemView {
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
  @ViewById(R.id.img_status)
  protected ImageView statusView;

  public ChatMsgGoodsLinkSelfItemView(Context context) {
    super(context);
  }

  @Override
  protected TextView getTimeView() {
    return this.timeView;
  }

  @Override
  public void bindContent() {
    // Null or empty photo URL skips loading, leaving the icon's previous image.
    if (!TextUtils.isEmpty(this.message.getPhotoUrl())) {
      this.goodsIconView.setUri(Uri.parse(this.message.getPhotoUrl()));
    }
    this.nameView.setText(message.getTitle());
    // Simple concatenation with no separator; a null getExDesc() would show "null" after the
    // key_price text.
    this.priceView.setText(getContext().getString(R.string.key_price)
        + message.getExDesc());

    this.avatarView.setData(Me.getCurrentUser());

    // push type 4: sending failed
    if (4 == this.message.getPushType()) {
      this.statusView.setVisibility(View.VISIBLE);
      this.statusView.setImageResource(R.drawable.ic_chat_send_satus_error);
    } else {
      // Every push type other than 4 hides the badge, so a view bound again does not keep a stale
      // error.
      this.statusView.setVisibility(View.GONE);
    }
  }

  @Override
  protected void reportBrandTapped(String from, ChatMsgData.Msg msg) {
  }

  @Click(R.id.btn_send)
  protected void onBuyClick() {

  }

  @Click(R.id.container)
  protected void onContainerClick() {
    super.onContentClick();
  }

  /**
   * Bound to the same container as the click handler; the consumed long press does not also fire
   * onContainerClick.
   */
  @LongClick(R.id.container)
  protected void onContainerLongClick() {
    super.onLongClick2();
  }

  /**
   * Opens the profile through the base class; the avatar here shows the current user.
   */
  @Click(R.id.avatar)
  protected void onAvatarClick() {
    super.openUserProfile();
  }
}
