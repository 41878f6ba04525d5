/*
 * Binds a share card under a RelativeLayout root, holding a divider plus four images and four
 * texts for the picture, QR code, user and logo details. inflate builds the tree and passes it to
 * bind, which looks up all nine children in a fixed order. It either returns a binding with every
 * field set or throws naming the first absent id. Callers fill the card through the public fields
 * and reach the whole tree through getRoot.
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

public final class SharePhotoToWxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as plain View, so any view class can carry the divider id. For the ImageView and
   * TextView fields below, a child with the right id but an incompatible class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final ImageView qrcodeImage;

  @NonNull
  public final ImageView userAvatarImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView picNumText;

  @NonNull
  public final TextView qrcodeDescText;

  @NonNull
  public final TextView qrcodeTitleText;

  @NonNull
  public final TextView userNameText;

  private SharePhotoToWxBinding(@NonNull RelativeLayout root, @NonNull View divider,
      @NonNull ImageView picImage, @NonNull ImageView qrcodeImage,
      @NonNull ImageView userAvatarImage, @NonNull ImageView logoImage,
      @NonNull TextView picNumText, @NonNull TextView qrcodeDescText,
      @NonNull TextView qrcodeTitleText, @NonNull TextView userNameText) {
    this.root = root;
    this.divider = divider;
    this.picImage = picImage;
    this.qrcodeImage = qrcodeImage;
    this.userAvatarImage = userAvatarImage;
    this.logoImage = logoImage;
    this.picNumText = picNumText;
    this.qrcodeDescText = qrcodeDescText;
    this.qrcodeTitleText = qrcodeTitleText;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SharePhotoToWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used during inflation only for layout params. The view is attached by addView
   * when attachToParent is true, and parent must be non-null in that case.
   */
  @NonNull
  public static SharePhotoToWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_photo_to_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePhotoToWxBinding bind(@NonNull View rootView) {
    // Each of the nine lookups sets id before searching, so a break leaves id on the missing view.
    // For example, if img_qrcode is absent, the divider and img_pic lookups pass and the message
    // names img_qrcode.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView qrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      ImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView picNumText = ViewBindings.findChildViewById(rootView, id);
      if (picNumText == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_desc;
      TextView qrcodeDescText = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeDescText == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_title;
      TextView qrcodeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast requires the layout's root to be
      // a RelativeLayout.
      return new SharePhotoToWxBinding((RelativeLayout) rootView, divider, picImage, qrcodeImage,
          userAvatarImage, logoImage, picNumText, qrcodeDescText, qrcodeTitleText, userNameText);
    }
    // getResourceName gives the full resource name of the missing id, which is appended to the
    // fixed message before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
