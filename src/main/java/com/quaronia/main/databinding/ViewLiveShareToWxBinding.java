/*
 * Binds the view_live_share_to_wx layout, a RelativeLayout root with four ImageViews and four
 * TextViews exposed as public final fields. Both inflate methods end in bind, which resolves all
 * eight children in a fixed order and returns a binding only if each one exists. Apart from these
 * references the binding holds no state, so callers fill the views directly through the fields.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewLiveShareToWxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvQrcodeDesc;

  @NonNull
  public final TextView tvQrcodeTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so a binding exists only after bind has found all eight views.
   */
  private ViewLiveShareToWxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPic,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivUserAvatar, @NonNull ImageView logo,
      @NonNull TextView tvDesc, @NonNull TextView tvQrcodeDesc, @NonNull TextView tvQrcodeTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivQrcode = ivQrcode;
    this.ivUserAvatar = ivUserAvatar;
    this.logo = logo;
    this.tvDesc = tvDesc;
    this.tvQrcodeDesc = tvQrcodeDesc;
    this.tvQrcodeTitle = tvQrcodeTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveShareToWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so parent only supplies layout parameters. Attaching
   * is done by addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewLiveShareToWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_share_to_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveShareToWxBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups run from ivPic first to tvUserName last. The first one that returns null ends the
      // block, leaving id set to that view's id.
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_desc;
      TextView tvQrcodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_title;
      TextView tvQrcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. inflate provides one, but a root of another type
      // passed straight to bind throws ClassCastException.
      return new ViewLiveShareToWxBinding((RelativeLayout) rootView, ivPic, ivQrcode, ivUserAvatar,
          logo, tvDesc, tvQrcodeDesc, tvQrcodeTitle, tvUserName);
    }
    // For example, if the first five views are found and tv_qrcode_desc is missing, id is
    // R.id.tv_qrcode_desc here and the message names that resource. tv_qrcode_title and
    // tv_user_name are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
