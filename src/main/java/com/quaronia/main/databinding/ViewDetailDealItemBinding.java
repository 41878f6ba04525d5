/*
 * Wraps the view_detail_deal_item layout, whose RelativeLayout root holds a LinearLayout and four
 * TextViews, in a holder with final typed fields. inflate builds the view tree and calls bind on
 * its root. bind resolves the five ids in a fixed order and throws a NullPointerException naming
 * the first absent one, so a returned holder always has every field set.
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

import com.quaronia.main.R;

public final class ViewDetailDealItemBinding implements ViewBinding {
  /**
   * The root bind received, held as a RelativeLayout after the cast there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final TextView tvDealNum;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final TextView tvDealPriceUnit;

  @NonNull
  public final TextView tvDealSize;

  /**
   * Private, so the only path in is bind, which supplies non-null views.
   */
  private ViewDetailDealItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIcon, @NonNull TextView tvDealNum, @NonNull TextView tvDealPrice,
      @NonNull TextView tvDealPriceUnit, @NonNull TextView tvDealSize) {
    this.rootView = rootView;
    this.llIcon = llIcon;
    this.tvDealNum = tvDealNum;
    this.tvDealPrice = tvDealPrice;
    this.tvDealPriceUnit = tvDealPriceUnit;
    this.tvDealSize = tvDealSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailDealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only provides layout params, so the root returned is the inflated
    // RelativeLayout and not parent.
    View root = inflater.inflate(R.layout.view_detail_deal_item, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with attachToParent true and no parent, this throws
      // before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailDealItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // If tv_deal_price and tv_deal_size are both absent, the sequence stops at tv_deal_price and
      // only that id is reported.
      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.tv_deal_num;
      TextView tvDealNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDealNum == null) {
        break missingId;
      }

      id = R.id.tv_deal_price;
      TextView tvDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPrice == null) {
        break missingId;
      }

      id = R.id.tv_deal_price_unit;
      TextView tvDealPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_deal_size;
      TextView tvDealSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDealSize == null) {
        break missingId;
      }

      // Any root that is not a RelativeLayout throws a ClassCastException here, even after all
      // five lookups succeed.
      return new ViewDetailDealItemBinding((RelativeLayout) rootView, llIcon, tvDealNum,
          tvDealPrice, tvDealPriceUnit, tvDealSize);
    }
    // The message uses the package:id/name form for the id from the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
