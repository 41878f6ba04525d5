/*
 * Holds an Avatar40View, a RemoteDraweeView, a RelativeLayout, a TextView and a NiceEmojiTextView,
 * each found by id under one root. inflate adds the layout's views to the given parent and binds
 * the parent itself. bind checks the five ids in field order and throws naming the first one that
 * is absent. Every field is final and set once in the private constructor.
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
import com.quaronia.main.views.avatars.Avatar40View;

public final class TagHotUserViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final RemoteDraweeView picImg;

  @NonNull
  public final RelativeLayout picLayout;

  @NonNull
  public final TextView picNumTxt;

  @NonNull
  public final NiceEmojiTextView tagNameTxt;

  private TagHotUserViewBinding(@NonNull View rootView, @NonNull Avatar40View avatarView,
      @NonNull RemoteDraweeView picImg, @NonNull RelativeLayout picLayout,
      @NonNull TextView picNumTxt, @NonNull NiceEmojiTextView tagNameTxt) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.picImg = picImg;
    this.picLayout = picLayout;
    this.picNumTxt = picNumTxt;
    this.tagNameTxt = tagNameTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagHotUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a named exception, because the annotation does not stop a null from
    // arriving.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tag_hot_user_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TagHotUserViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // The avatar_view id is an Avatar40View here but an Avatar24View in
      // TagHotUserItemViewBinding. The assignment casts to this class's type, so a mismatch throws
      // ClassCastException.
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.pic_img;
      RemoteDraweeView picImg = ViewBindings.findChildViewById(rootView, id);
      if (picImg == null) {
        break missingId;
      }

      id = R.id.pic_layout;
      RelativeLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.pic_num_txt;
      TextView picNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (picNumTxt == null) {
        break missingId;
      }

      id = R.id.tag_name_txt;
      NiceEmojiTextView tagNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (tagNameTxt == null) {
        break missingId;
      }

      return new TagHotUserViewBinding(rootView, avatarView, picImg, picLayout, picNumTxt,
          tagNameTxt);
    }
    // Only reached through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
