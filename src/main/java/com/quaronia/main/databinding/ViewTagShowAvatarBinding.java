/*
 * Binds the two image views of the view_tag_show_avatar layout, a SquareDraweeView and a
 * RemoteDraweeView. inflate adds the layout into the given parent and binds the parent, so getRoot
 * returns that parent rather than a newly created view.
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

public final class ViewTagShowAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView imgAvatar;

  @NonNull
  public final RemoteDraweeView niceN;

  private ViewTagShowAvatarBinding(@NonNull View rootView, @NonNull SquareDraweeView imgAvatar,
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
  public static ViewTagShowAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // img_avatar is looked up before nice_n, so when both are absent the exception names
    // img_avatar. When only nice_n is absent, id has moved on and the message names nice_n.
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

      return new ViewTagShowAvatarBinding(rootView, imgAvatar, niceN);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTagShowAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not reject null at run time, so this check fails early with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tag_show_avatar, parent);
    return bind(parent);
  }
}
