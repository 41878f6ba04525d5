/*
 * Holds typed references to the views of the chat_message_emoticon_item_view_own layout. It
 * matches ChatMessageEmoticonItemViewBinding with one more required view, img_status, looked up
 * between the image and txt_time. The inflate methods create the root and pass it to bind, which
 * throws naming the first of the four ids it cannot find. On success the root is reachable through
 * getRoot and the four children through public final fields.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ChatMessageEmoticonItemViewOwnBinding implements ViewBinding {
  /**
   * LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RemoteDraweeView chatMessageEmoticonImage;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView txtTime;

  /**
   * Only bind constructs this, after every lookup has returned a view.
   */
  private ChatMessageEmoticonItemViewOwnBinding(@NonNull LinearLayout rootView,
      @NonNull Avatar40View avatar, @NonNull RemoteDraweeView chatMessageEmoticonImage,
      @NonNull ImageView imgStatus, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatMessageEmoticonImage = chatMessageEmoticonImage;
    this.imgStatus = imgStatus;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageEmoticonItemViewOwnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageEmoticonItemViewOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is then attached
    // by addView only when asked.
    View root = inflater.inflate(R.layout.chat_message_emoticon_item_view_own, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageEmoticonItemViewOwnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    // @formatter:off
    int id;
    // Any failed lookup leaves this block early and skips the return.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_message_emoticon_image;
      RemoteDraweeView chatMessageEmoticonImage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageEmoticonImage == null) {
        break missingId;
      }

      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ChatMessageEmoticonItemViewOwnBinding((LinearLayout) rootView, avatar,
          chatMessageEmoticonImage, imgStatus, txtTime);
    }
    // id is the one from the lookup that broke out; for example, if img_status is absent, the
    // message names the img_status id and txt_time is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // @formatter:on
  }
}
