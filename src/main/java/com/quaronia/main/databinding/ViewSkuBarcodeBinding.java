/*
 * Binds view_sku_barcode, a barcode image with a logo, an activity icon and code, name and size
 * texts, onto a container the caller supplies. Its single inflate adds the layout straight into
 * parent and binds parent as the root, so getRoot returns that container rather than a fresh view.
 * bind checks six children in a fixed order and throws on the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewSkuBarcodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * activityIcon and logo share the RemoteDraweeView type, so swapping their constructor arguments
   * would still compile; only the id lookups tie each field to its view.
   */
  @NonNull
  public final RemoteDraweeView activityIcon;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView code;

  @NonNull
  public final RemoteDraweeView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  private ViewSkuBarcodeBinding(@NonNull View rootView, @NonNull RemoteDraweeView activityIcon,
      @NonNull ImageView barcodeImage, @NonNull TextView code, @NonNull RemoteDraweeView logo,
      @NonNull TextView name, @NonNull TextView size) {
    this.rootView = rootView;
    this.activityIcon = activityIcon;
    this.barcodeImage = barcodeImage;
    this.code = code;
    this.logo = logo;
    this.name = name;
    this.size = size;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because inflation attaches to parent, there is no detached mode here; the content always
    // joins the container.
    inflater.inflate(R.layout.view_sku_barcode, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_barcode;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.img_logo;
      RemoteDraweeView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Example: with img_barcode and img_logo present but iv_activity_icon absent, id stays
      // R.id.iv_activity_icon after the break and the message names it; txt_code and the later ids
      // are never looked up.
      id = R.id.iv_activity_icon;
      RemoteDraweeView activityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.txt_code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.txt_size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new ViewSkuBarcodeBinding(rootView, activityIcon, barcodeImage, code, logo, name,
          size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
