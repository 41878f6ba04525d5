/*
 * Wraps the layout_banner_item layout, giving typed access to a remote image view and a TextView
 * under a RelativeLayout root. The inflate overloads create the tree and pass it to bind. bind
 * resolves iv_img and then tv_icon. It returns a binding only when both are present, and otherwise
 * throws an exception naming the ID that was not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class LayoutBannerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView ivImg;

  @NonNull
  public final TextView tvIcon;

  private LayoutBannerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView ivImg, @NonNull TextView tvIcon) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching; the addView call that
    // follows does the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // iv_img is looked up before tv_icon, so a layout missing both reports iv_img.
      id = R.id.iv_img;
      RemoteDraweeView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      return new LayoutBannerItemBinding((RelativeLayout) rootView, ivImg, tvIcon);
    }
    // id still holds the ID of the failed lookup at this point, so getResourceName turns that ID
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
