/*
 * Wraps one record-row layout, a RelativeLayout holding a remote image, an icon strip and four
 * text views, so callers reach those children through final fields instead of repeated lookups.
 * Both inflate overloads lead to bind. bind resolves each child by id once, then either returns a
 * fully filled binding or throws with the first absent id. After construction the binding holds
 * only these view references.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewSkuRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView profileImage;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextView dealPrice;

  @NonNull
  public final TextView dealPriceUnit;

  @NonNull
  public final TextView dealSize;

  @NonNull
  public final TextView dealTime;

  /**
   * Private, so an instance can only come from bind, which has already found every argument in the
   * layout.
   */
  private ViewSkuRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView profileImage, @NonNull LinearLayout iconLayout,
      @NonNull TextView dealPrice, @NonNull TextView dealPriceUnit, @NonNull TextView dealSize,
      @NonNull TextView dealTime) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.iconLayout = iconLayout;
    this.dealPrice = dealPrice;
    this.dealPriceUnit = dealPriceUnit;
    this.dealSize = dealSize;
    this.dealTime = dealTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // container, while the attach itself waits for the explicit addView below. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_sku_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuRecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_profile;
      RemoteDraweeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Example: if the layout has iv_profile but lacks ll_icon, id already holds R.id.ll_icon
      // when the break runs. The message then names ll_icon, and tv_deal_price and the later ids
      // are never checked.
      id = R.id.ll_icon;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.tv_deal_price;
      TextView dealPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealPrice == null) {
        break missingId;
      }

      id = R.id.tv_deal_price_unit;
      TextView dealPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (dealPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_deal_size;
      TextView dealSize = ViewBindings.findChildViewById(rootView, id);
      if (dealSize == null) {
        break missingId;
      }

      id = R.id.tv_deal_time;
      TextView dealTime = ViewBindings.findChildViewById(rootView, id);
      if (dealTime == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other view type fails here with a
      // ClassCastException, even after all children were found.
      return new ViewSkuRecordItemBinding((RelativeLayout) rootView, profileImage, iconLayout,
          dealPrice, dealPriceUnit, dealSize, dealTime);
    }
    // Reached only through a break, because the block otherwise returns. It turns the numeric id
    // into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
