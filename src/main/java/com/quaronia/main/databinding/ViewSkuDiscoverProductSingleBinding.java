/*
 * Inflates a product card layout and binds ten required children: a RemoteDraweeView cover, a
 * trend ImageView, two sections typed as View, a LinearLayout of activity icons, and five
 * TextViews for the name, subtitle, main price, sub-info label and sub-info price. bind looks up
 * the ids one at a time in alphabetical order and leaves the labeled block at the first one
 * missing. It calls the constructor only after all ten are found. The binding keeps references
 * only; which sections are shown and what the icon container holds is set by whoever holds it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.view_sku_discover_product_single for SkuDiscoverProductSingleView.
 */
public final class ViewSkuDiscoverProductSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView ivCover;

  @NonNull
  public final ImageView ivTrend;

  /**
   * layoutDealInfo and layoutMainInfo are typed only as View, so bind accepts a view of any class
   * under their ids.
   */
  @NonNull
  public final View layoutDealInfo;

  @NonNull
  public final View layoutMainInfo;

  /**
   * Held as a LinearLayout rather than a plain View, so callers can add or remove child views on
   * it directly.
   */
  @NonNull
  public final LinearLayout llActivityIcons;

  @NonNull
  public final TextView tvMainInfoPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubInfoLabel;

  @NonNull
  public final TextView tvSubInfoPrice;

  @NonNull
  public final TextView tvSubTitle;

  private ViewSkuDiscoverProductSingleBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView ivCover, @NonNull ImageView ivTrend, @NonNull View layoutDealInfo, @NonNull View layoutMainInfo, @NonNull LinearLayout llActivityIcons, @NonNull TextView tvMainInfoPrice, @NonNull TextView tvName, @NonNull TextView tvSubInfoLabel, @NonNull TextView tvSubInfoPrice, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivTrend = ivTrend;
    this.layoutDealInfo = layoutDealInfo;
    this.layoutMainInfo = layoutMainInfo;
    this.llActivityIcons = llActivityIcons;
    this.tvMainInfoPrice = tvMainInfoPrice;
    this.tvName = tvName;
    this.tvSubInfoLabel = tvSubInfoLabel;
    this.tvSubInfoPrice = tvSubInfoPrice;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuDiscoverProductSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDiscoverProductSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; when attaching is asked for,
    // it is done by the explicit addView below.
    View root = inflater.inflate(R.layout.view_sku_discover_product_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewSkuDiscoverProductSingleBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so all ten lookups share one variable and the
    // exception path needs no separate branch for each view.
    int id;
    missingId: {
      id = R.id.iv_cover;
      RemoteDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_trend;
      ImageView ivTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivTrend == null) {
        break missingId;
      }

      id = R.id.layout_deal_info;
      View layoutDealInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDealInfo == null) {
        break missingId;
      }

      id = R.id.layout_main_info;
      View layoutMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainInfo == null) {
        break missingId;
      }

      // Must be a LinearLayout: a view of a different class under ll_activity_icons raises
      // ClassCastException here, not the missing-view exception.
      id = R.id.ll_activity_icons;
      LinearLayout llActivityIcons = ViewBindings.findChildViewById(rootView, id);
      if (llActivityIcons == null) {
        break missingId;
      }

      id = R.id.tv_main_info_price;
      TextView tvMainInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMainInfoPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is the eighth of ten checks. With this id absent, the seven checks before it succeed
      // and the message names tv_sub_info_label, even if tv_sub_title is missing too.
      id = R.id.tv_sub_info_label;
      TextView tvSubInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfoLabel == null) {
        break missingId;
      }

      id = R.id.tv_sub_info_price;
      TextView tvSubInfoPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInfoPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The arguments follow the order of the constructor parameters. Swapping two TextView
      // arguments would still compile, so the order has to be kept by hand.
      return new ViewSkuDiscoverProductSingleBinding((LinearLayout) rootView, ivCover, ivTrend, layoutDealInfo, layoutMainInfo, llActivityIcons, tvMainInfoPrice, tvName, tvSubInfoLabel, tvSubInfoPrice, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the name from getResourceName, for example a name
    // ending in id/tv_sub_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
