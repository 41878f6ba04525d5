/*
 * Holds typed references to the seven views of the view_detail_deal_user_item layout: a
 * RemoteDraweeView, a LinearLayout and five TextViews under a RelativeLayout root. inflate creates
 * that tree, may add it to a parent, and passes its root to bind. bind looks up each id in order
 * and returns a holder only when all seven are present. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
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

public final class ViewDetailDealUserItemBinding implements ViewBinding {
  /**
   * The view given to bind, retained as a RelativeLayout after the cast there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView ivProfile;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final TextView tvDealPriceUnit;

  @NonNull
  public final TextView tvDealSize;

  @NonNull
  public final TextView tvDealTime;

  @NonNull
  public final TextView tvRmbPrice;

  /**
   * Private, so every instance comes from bind with all seven views already checked against null.
   */
  private ViewDetailDealUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView ivProfile, @NonNull LinearLayout llIcon,
      @NonNull TextView tvDealPrice, @NonNull TextView tvDealPriceUnit,
      @NonNull TextView tvDealSize, @NonNull TextView tvDealTime,
      @NonNull TextView tvRmbPrice) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.llIcon = llIcon;
    this.tvDealPrice = tvDealPrice;
    this.tvDealPriceUnit = tvDealPriceUnit;
    this.tvDealSize = tvDealSize;
    this.tvDealTime = tvDealTime;
    this.tvRmbPrice = tvRmbPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailDealUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailDealUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so it can shape the layout params while the binding stays rooted
    // at the inflated view; attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_detail_deal_user_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise the add throws before
      // bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailDealUserItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Order matters for the report. For example, with tv_deal_time and tv_rmb_price both absent,
      // the checks stop at tv_deal_time and the message names it alone.
      id = R.id.iv_profile;
      RemoteDraweeView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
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

      id = R.id.tv_deal_time;
      TextView tvDealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDealTime == null) {
        break missingId;
      }

      // Last check: reaching the constructor means all seven lookups returned views.
      id = R.id.tv_rmb_price;
      TextView tvRmbPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRmbPrice == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ViewDetailDealUserItemBinding((RelativeLayout) rootView, ivProfile, llIcon,
          tvDealPrice, tvDealPriceUnit, tvDealSize, tvDealTime, tvRmbPrice);
    }
    // getResourceName turns the failing id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
