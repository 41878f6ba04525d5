/*
 * Wraps the avatar_view_micro layout, whose views are inflated straight into a caller-given
 * parent, and exposes its single image view. inflate attaches the views to parent and bind then
 * looks under parent, so the parent serves as root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class AvatarViewMicroBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView imgAvatar;

  private AvatarViewMicroBinding(@NonNull View rootView, @NonNull SquareDraweeView imgAvatar) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewMicroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the argument name, before inflation, as there is no separate
    // root to build on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.avatar_view_micro, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarViewMicroBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at img_avatar so the thrown message can name it.
    missingId: {
      id = R.id.img_avatar;
      SquareDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      return new AvatarViewMicroBinding(rootView, imgAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
