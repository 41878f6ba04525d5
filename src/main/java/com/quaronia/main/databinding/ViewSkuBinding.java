/*
 * Binds view_sku, whose root is a ShimmerFrameLayout wrapping a barcode image, a logo and code and
 * name text views. The inflate overloads create the root detached and pass it to bind, which finds
 * img_barcode, img_logo, txt_code and txt_name and uses the root itself as shimmerLayout. As a
 * result getRoot and shimmerLayout return the same object, so shimmer control can go through
 * either.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewSkuBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView code;

  @NonNull
  public final RemoteDraweeView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ViewSkuBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ImageView barcodeImage,
      @NonNull TextView code, @NonNull RemoteDraweeView logo, @NonNull TextView name,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.code = code;
    this.logo = logo;
    this.name = name;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since only addView attaches the root.
    View root = inflater.inflate(R.layout.view_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuBinding bind(@NonNull View rootView) {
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

      // The root view itself is the shimmer layout.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      // The cast above runs before these lookups, so a root that is not a ShimmerFrameLayout
      // throws ClassCastException even when txt_code or txt_name is also missing, while a missing
      // img_barcode or img_logo is still reported first.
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

      return new ViewSkuBinding((ShimmerFrameLayout) rootView, barcodeImage, code, logo, name,
          shimmerLayout);
    }
    // For a missing txt_name the message ends with the name from getResourceName, in
    // package:id/txt_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
