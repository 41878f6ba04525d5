/*
 * Binds six views of one item, found by id under a root: two RelativeLayout containers, an
 * Avatar24View, a NiceEmojiTextView, a RemoteDraweeView and a TextView. inflate adds the layout's
 * content into a required parent and binds that parent. bind runs the six lookups in field order
 * and builds the holder only after all of them succeed. A failed lookup stops the chain, so later
 * ids are never checked and only the first absent one appears in the thrown message.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar24View;

public final class TagHotUserItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final Avatar24View avatarView;

  @NonNull
  public final NiceEmojiTextView nicknameText;

  @NonNull
  public final RemoteDraweeView picImg;

  @NonNull
  public final RelativeLayout picMsgLayout;

  @NonNull
  public final TextView picNumText;

  private TagHotUserItemViewBinding(@NonNull View rootView, @NonNull RelativeLayout avatarLayout,
      @NonNull Avatar24View avatarView, @NonNull NiceEmojiTextView nicknameText,
      @NonNull RemoteDraweeView picImg, @NonNull RelativeLayout picMsgLayout,
      @NonNull TextView picNumText) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
    this.picImg = picImg;
    this.picMsgLayout = picMsgLayout;
    this.picNumText = picNumText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHotUserItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into an immediate exception named "parent", since nothing at run time
    // enforces the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tag_hot_user_item_view, parent);
    // parent, not the inflated result, is what gets bound, so all six views must end up somewhere
    // under parent.
    return bind(parent);
  }

  @NonNull
  public static TagHotUserItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      // Example: if avatar_layout exists but avatar_view does not, the block breaks here with id
      // set to avatar_view, and the message ends with that resource's full name.
      Avatar24View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      NiceEmojiTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.pic_img;
      RemoteDraweeView picImg = ViewBindings.findChildViewById(rootView, id);
      if (picImg == null) {
        break missingId;
      }

      id = R.id.pic_msg_layout;
      RelativeLayout picMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (picMsgLayout == null) {
        break missingId;
      }

      id = R.id.pic_num_text;
      TextView picNumText = ViewBindings.findChildViewById(rootView, id);
      if (picNumText == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the @NonNull fields.
      return new TagHotUserItemViewBinding(rootView, avatarLayout, avatarView, nicknameText, picImg,
          picMsgLayout, picNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
