/*
 * Wraps the blacklist_item_view layout, rooted in a RelativeLayout, and exposes its avatar, two
 * emoji text views for name and description, a delete icon and an info container. inflate builds
 * the tree detached, optionally adds it to parent, and passes the new root to bind, which resolves
 * the five views by id and builds the binding only when every one is present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class BlacklistItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final NiceEmojiTextView description;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final NiceEmojiTextView name;

  private BlacklistItemViewBinding(@NonNull RelativeLayout rootView, @NonNull Avatar40View avatar,
      @NonNull NiceEmojiTextView description, @NonNull ImageView imgDelete,
      @NonNull LinearLayout llInfo, @NonNull NiceEmojiTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.imgDelete = imgDelete;
    this.llInfo = llInfo;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlacklistItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, leaving the caller to place the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlacklistItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while leaving attachment to the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.blacklist_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlacklistItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, description, img_delete, ll_info, name; the first null breaks out with
    // id still set to it, so only that one view is reported.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      NiceEmojiTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting fixes the root type to RelativeLayout, as getRoot declares; a layout with another
      // root type would throw ClassCastException here.
      return new BlacklistItemViewBinding((RelativeLayout) rootView, avatar, description, imgDelete,
          llInfo, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
