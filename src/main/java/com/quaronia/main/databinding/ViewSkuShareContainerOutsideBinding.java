/*
 * Holds typed references to an outer share layout whose root is a ScrollView. It covers a user
 * avatar and name, a logo, a QR image with its tip, good, trademark and barcode images, their text
 * views, and three container layouts. Inflation creates the scroll root and passes it to bind,
 * which resolves fifteen children one by one and builds the binding only when all of them exist.
 * The first absent id stops the search and is named in the thrown exception.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quaronia.main.R;

public final class ViewSkuShareContainerOutsideBinding implements ViewBinding {
  /**
   * A ScrollView holds at most one direct child, so all fifteen views below live beneath that
   * single child.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A Material ShapeableImageView, so its outline can be changed through a ShapeAppearanceModel,
   * which a plain ImageView does not offer.
   */
  @NonNull
  public final ShapeableImageView civUser;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShareShoeQr;

  @NonNull
  public final ImageView ivSkuGood;

  @NonNull
  public final ImageView ivSkuTrademark;

  @NonNull
  public final ImageView ivSkvBarcode;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final LinearLayout slBottom;

  @NonNull
  public final RelativeLayout slTop;

  @NonNull
  public final TextView tvQrTip;

  @NonNull
  public final TextView tvShoeName;

  @NonNull
  public final TextView tvShoeSize;

  @NonNull
  public final TextView tvSkuBarcode;

  @NonNull
  public final TextView tvSkuGoodNum;

  @NonNull
  public final TextView tvUserName;

  private ViewSkuShareContainerOutsideBinding(@NonNull ScrollView rootView,
      @NonNull ShapeableImageView civUser, @NonNull ImageView ivLogo,
      @NonNull ImageView ivShareShoeQr, @NonNull ImageView ivSkuGood,
      @NonNull ImageView ivSkuTrademark, @NonNull ImageView ivSkvBarcode,
      @NonNull RelativeLayout rlMiddle, @NonNull LinearLayout slBottom,
      @NonNull RelativeLayout slTop, @NonNull TextView tvQrTip, @NonNull TextView tvShoeName,
      @NonNull TextView tvShoeSize, @NonNull TextView tvSkuBarcode,
      @NonNull TextView tvSkuGoodNum, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.civUser = civUser;
    this.ivLogo = ivLogo;
    this.ivShareShoeQr = ivShareShoeQr;
    this.ivSkuGood = ivSkuGood;
    this.ivSkuTrademark = ivSkuTrademark;
    this.ivSkvBarcode = ivSkvBarcode;
    this.rlMiddle = rlMiddle;
    this.slBottom = slBottom;
    this.slTop = slTop;
    this.tvQrTip = tvQrTip;
    this.tvShoeName = tvShoeName;
    this.tvShoeSize = tvShoeSize;
    this.tvSkuBarcode = tvSkuBarcode;
    this.tvSkuGoodNum = tvSkuGoodNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuShareContainerOutsideBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the ScrollView gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuShareContainerOutsideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params. Attaching happens in the branch
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_sku_share_container_outside, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuShareContainerOutsideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById runs findViewById on each direct child of the ScrollView, so a match at
      // any depth under it counts, while the ScrollView's own id never does.
      id = R.id.civ_user;
      ShapeableImageView civUser = ViewBindings.findChildViewById(rootView, id);
      if (civUser == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The resource entry keeps its uppercase QR suffix while the field is camel-cased on its
      // own, so this lookup must use the exact entry name.
      id = R.id.iv_share_shoe_QR;
      ImageView ivShareShoeQr = ViewBindings.findChildViewById(rootView, id);
      if (ivShareShoeQr == null) {
        break missingId;
      }

      id = R.id.iv_sku_good;
      ImageView ivSkuGood = ViewBindings.findChildViewById(rootView, id);
      if (ivSkuGood == null) {
        break missingId;
      }

      id = R.id.iv_sku_trademark;
      ImageView ivSkuTrademark = ViewBindings.findChildViewById(rootView, id);
      if (ivSkuTrademark == null) {
        break missingId;
      }

      id = R.id.iv_skv_barcode;
      ImageView ivSkvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivSkvBarcode == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      // Declared as a LinearLayout, while the containers sl_top and rl_middle are RelativeLayouts;
      // the view in the layout must match this class.
      id = R.id.sl_bottom;
      LinearLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.sl_top;
      RelativeLayout slTop = ViewBindings.findChildViewById(rootView, id);
      if (slTop == null) {
        break missingId;
      }

      id = R.id.tv_qr_tip;
      TextView tvQrTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTip == null) {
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

      id = R.id.tv_sku_barcode;
      TextView tvSkuBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuBarcode == null) {
        break missingId;
      }

      id = R.id.tv_sku_good_num;
      TextView tvSkuGoodNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuGoodNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All fifteen locals are non-null here. The ScrollView cast fails with ClassCastException if
      // the layout root is any other type.
      return new ViewSkuShareContainerOutsideBinding((ScrollView) rootView, civUser, ivLogo,
          ivShareShoeQr, ivSkuGood, ivSkuTrademark, ivSkvBarcode, rlMiddle, slBottom, slTop,
          tvQrTip, tvShoeName, tvShoeSize, tvSkuBarcode, tvSkuGoodNum, tvUserName);
    }
    // Example: if every view up to tv_shoe_size is found but tv_sku_barcode is missing, id equals
    // R.id.tv_sku_barcode and the message names that entry; tv_sku_good_num and tv_user_name are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
