/*
 * Wraps the avatar_view layout, whose views are inflated straight into a caller-given parent, and
 * exposes its two image views as typed fields. inflate attaches the views to parent, then bind
 * searches that same parent, so getRoot returns the parent, not a new view. A binding exists only
 * when both views are found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class AvatarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView imgAvatar;

  @NonNull
  public final RemoteDraweeView niceN;

  private AvatarViewBinding(@NonNull View rootView, @NonNull SquareDraweeView imgAvatar,
      @NonNull RemoteDraweeView niceN) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.niceN = niceN;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so the views land inside it and parent becomes
    // the binding's root.
    inflater.inflate(R.layout.avatar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AvatarViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first missing view: with
    // img_avatar present and nice_n absent, the message names nice_n.
    missingId: {
      id = R.id.img_avatar;
      SquareDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.nice_n;
      RemoteDraweeView niceN = ViewBindings.findChildViewById(rootView, id);
      if (niceN == null) {
        break missingId;
      }

      return new AvatarViewBinding(rootView, imgAvatar, niceN);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
