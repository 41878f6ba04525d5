/*
 * Holds typed references to an inner share-card layout rooted in a RelativeLayout. It covers a
 * SquareDraweeView image, two RemoteDraweeView images, a barcode image with its text, name and
 * size texts, and two container layouts. Inflation creates the layout and hands it to bind, which
 * resolves the nine children in a fixed order. The binding is built only when every child is
 * present; otherwise bind throws for the first missing id, and later ids are not examined.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewSkuShareContainerInsideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final SquareDraweeView rdvShoe;

  /**
   * Typed as a plain ImageView, unlike the other rdv fields, so drawee-specific methods are not
   * available on it without a cast.
   */
  @NonNull
  public final ImageView rdvShoeBarcode;

  @NonNull
  public final RemoteDraweeView rdvShoeLogo;

  @NonNull
  public final RemoteDraweeView rdvShoeTrademark;

  @NonNull
  public final RelativeLayout slTop;

  @NonNull
  public final TextView tvShoeBarcode;

  @NonNull
  public final TextView tvShoeName;

  @NonNull
  public final TextView tvShoeSize;

  private ViewSkuShareContainerInsideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBar, @NonNull SquareDraweeView rdvShoe,
      @NonNull ImageView rdvShoeBarcode, @NonNull RemoteDraweeView rdvShoeLogo,
      @NonNull RemoteDraweeView rdvShoeTrademark, @NonNull RelativeLayout slTop,
      @NonNull TextView tvShoeBarcode, @NonNull TextView tvShoeName,
      @NonNull TextView tvShoeSize) {
    this.rootView = rootView;
    this.llBar = llBar;
    this.rdvShoe = rdvShoe;
    this.rdvShoeBarcode = rdvShoeBarcode;
    this.rdvShoeLogo = rdvShoeLogo;
    this.rdvShoeTrademark = rdvShoeTrademark;
    this.slTop = slTop;
    this.tvShoeBarcode = tvShoeBarcode;
    this.tvShoeName = tvShoeName;
    this.tvShoeSize = tvShoeSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuShareContainerInsideBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuShareContainerInsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but without attaching, so the root gets parent-based layout params. The
    // addView that follows is the only attach step and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sku_share_container_inside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuShareContainerInsideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      // The lookups run in this fixed order. If both rdv_shoe and sl_top were absent, only
      // rdv_shoe would be reported, because the first failed lookup breaks out.
      id = R.id.rdv_shoe;
      SquareDraweeView rdvShoe = ViewBindings.findChildViewById(rootView, id);
      if (rdvShoe == null) {
        break missingId;
      }

      // findChildViewById's generic result is cast to the declared local type, so if the view
      // under this id is not an ImageView, a ClassCastException surfaces at this assignment.
      id = R.id.rdv_shoe_barcode;
      ImageView rdvShoeBarcode = ViewBindings.findChildViewById(rootView, id);
      if (rdvShoeBarcode == null) {
        break missingId;
      }

      id = R.id.rdv_shoe_logo;
      RemoteDraweeView rdvShoeLogo = ViewBindings.findChildViewById(rootView, id);
      if (rdvShoeLogo == null) {
        break missingId;
      }

      id = R.id.rdv_shoe_trademark;
      RemoteDraweeView rdvShoeTrademark = ViewBindings.findChildViewById(rootView, id);
      if (rdvShoeTrademark == null) {
        break missingId;
      }

      id = R.id.sl_top;
      RelativeLayout slTop = ViewBindings.findChildViewById(rootView, id);
      if (slTop == null) {
        break missingId;
      }

      id = R.id.tv_shoe_barcode;
      TextView tvShoeBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvShoeBarcode == null) {
        break missingId;
      }

      id = R.id.tv_shoe_name;
      TextView tvShoeName = ViewBindings.findChildViewById(rootView, id);
      if (tvShoeName == null) {
        break missingId;
      }

      id = R.id.tv_shoe_size;
      TextView tvShoeSize = ViewBindings.findChildViewById(rootView, id);
      if (tvShoeSize == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new ViewSkuShareContainerInsideBinding((RelativeLayout) rootView, llBar, rdvShoe,
          rdvShoeBarcode, rdvShoeLogo, rdvShoeTrademark, slTop, tvShoeBarcode, tvShoeName,
          tvShoeSize);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
