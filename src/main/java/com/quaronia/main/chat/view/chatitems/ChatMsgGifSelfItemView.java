/*
 * Shows a GIF sent by the current user. bindContent sets the current user's avatar and loads the
 * GIF URL when present. The push type then drives two separate indicators: type 1 runs and shows
 * the loading animation, and type 4 shows the error badge. Each indicator is hidden otherwise, so
 * type 1 shows only the spinner, type 4 only the badge, and any other value shows neither.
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
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.views.avatars.BaseAvatarView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 聊天中自己的GIF
 */
@EViewGroup(R.layout.chat_message_photo_item_view_own)
public class ChatMsgGifSelfItemView extends BaseChatMsgItemView {
  @ViewById(R.id.txt_time)
  protected TextView timeView;
  @ViewById(R.id.avatar)
  protected BaseAvatarView avatarView;
  @ViewById(R.id.img_content)
  protected RemoteDraweeView contentView;
  @ViewById(R.id.iv_loading)
  protected ImageView loadingView;
  @ViewById(R.id.img_status)
  protected RemoteDraweeView statusView;

  public ChatMsgGifSelfItemView(Context context) {
    super(context);
  }

  @Override
  protected TextView getTimeView() {
    return this.timeView;
  }

  @Override
  public void bindContent() {
    this.avatarView.setData(Me.getCurrentUser());

    // Null or empty URL leaves the current image untouched.
    if (!TextUtils.isEmpty(this.message.getGifUrl())) {
      contentView.setUri(Uri.parse(message.getGifUrl()), true);
    }

    // push type 1: still sending
    if (1 == this.message.getPushType()) {
      ((AnimationDrawable) loadingView.getDrawable()).start();
      loadingView.setVisibility(View.VISIBLE);
    } else {
      ((AnimationDrawable) loadingView.getDrawable()).stop();
      // The cast in both branches requires the iv_loading drawable to be an AnimationDrawable; for
      // any push type but 1 the animation is stopped and the view hidden.
      loadingView.setVisibility(View.GONE);
    }

    // push type 4: sending failed
    if (4 == this.message.getPushType()) {
      this.statusView.setVisibility(View.VISIBLE);
      this.statusView.setImageResource(R.drawable.ic_chat_send_satus_error);
    } else {
      // Resetting to GONE on every other push type keeps a badge from persisting when the view is
      // bound again.
      this.statusView.setVisibility(View.GONE);
    }
  }

  @Click(R.id.avatar)
  protected void onAvatarClick() {
    super.openUserProfile();
  }

  /**
   * The subclass wires this to the view with id imageView, if the layout has one, and consumes the
   * long press.
   */
  @LongClick(R.id.imageView)
  protected void onContentLongClick() {
    super.onLongClick2();
  }
}
