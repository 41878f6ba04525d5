/*
 * Binds the share-photo layout, a RelativeLayout root with three ImageViews and three TextViews,
 * to typed public fields. Both inflate methods end in bind, which looks up each child by id in a
 * fixed order. It builds the object only when all six are found, so every public field is non-null
 * afterwards; otherwise it throws, naming the first missing id.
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

public final class WxSharePhotoWithQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView textDes;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ImageView watermark;

  /**
   * Private, so the only way to get an instance is through bind after all six lookups have passed.
   */
  private WxSharePhotoWithQrcodeBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView,
      @NonNull ImageView qrCode, @NonNull TextView textDes, @NonNull TextView textTitle,
      @NonNull TextView userId, @NonNull ImageView watermark) {
    this.root = root;
    this.imageView = imageView;
    this.qrCode = qrCode;
    this.textDes = textDes;
    this.textTitle = textTitle;
    this.userId = userId;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WxSharePhotoWithQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxSharePhotoWithQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root for bind. A true attachToParent
    // requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.wx_share_photo_with_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxSharePhotoWithQrcodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends in the exception below.
    int id;
    // A break skips the return and leaves id at the failed lookup. If image_view is found but
    // qr_code is not, id equals R.id.qr_code and the message names that entry.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.text_des;
      TextView textDes = ViewBindings.findChildViewById(rootView, id);
      if (textDes == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups. A root that is not a RelativeLayout fails
      // with ClassCastException even when every child exists.
      return new WxSharePhotoWithQrcodeBinding((RelativeLayout) rootView, imageView, qrCode,
          textDes, textTitle, userId, watermark);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
