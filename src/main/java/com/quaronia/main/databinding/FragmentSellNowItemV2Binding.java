/*
 * Gives typed access to the views of the version-two sell-now item layout. Either inflate method
 * inflates the layout and passes its root to bind. bind checks thirteen required descendants in
 * order and builds the binding only if every one exists, so all fields are non-null. loadingView
 * and tvAgree are typed only as View.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.OperationalNumView;
import com.quaronia.main.shop.sell.views.SellNowItemV2PriceListView;

/**
 * Binds R.layout.fragment_sell_now_item_v2 for SellNowItemV2Fragment.
 */
public final class FragmentSellNowItemV2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind has already cast it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final LinearLayout llDepositInfo;

  /**
   * Typed as View. Any more specific view class needs a cast by the caller.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final OperationalNumView numView;

  /**
   * Looked up with R.id.price_list_view, the same id that FragmentBatchSellNowDetailItemBinding
   * uses for another class. The type is right only for this binding's layout.
   */
  @NonNull
  public final SellNowItemV2PriceListView priceListView;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Declared as View despite the tv prefix, so TextView methods need a cast.
   */
  @NonNull
  public final View tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  @NonNull
  public final TextView tvDepositTips;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvSaleTip;

  /**
   * Callable only from bind, after each of the thirteen views has been found. Arguments are
   * matched by position.
   */
  private FragmentSellNowItemV2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxAgree, @NonNull LinearLayout llDepositInfo, @NonNull View loadingView, @NonNull OperationalNumView numView, @NonNull SellNowItemV2PriceListView priceListView, @NonNull RelativeLayout rlContainer, @NonNull View tvAgree, @NonNull TextView tvAgreeInfo, @NonNull TextView tvDepositTips, @NonNull TextView tvPrice, @NonNull TextView tvPriceDesc, @NonNull TextView tvPriceSymbol, @NonNull TextView tvSaleTip) {
    this.rootView = rootView;
    this.checkboxAgree = checkboxAgree;
    this.llDepositInfo = llDepositInfo;
    this.loadingView = loadingView;
    this.numView = numView;
    this.priceListView = priceListView;
    this.rlContainer = rlContainer;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvDepositTips = tvDepositTips;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvSaleTip = tvSaleTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element are not applied until a caller adds
   * the view somewhere.
   */
  @NonNull
  public static FragmentSellNowItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellNowItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root itself. A
    // non-null parent is used only to build its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sell_now_item_v2, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static FragmentSellNowItemV2Binding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, which is the failed one when control leaves the
    // block.
    int id;
    missingId: {
      // Lookups run in this order. For example, if num_view and tv_price are both missing, the
      // message names num_view.
      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.ll_deposit_info;
      LinearLayout llDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDepositInfo == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.num_view;
      OperationalNumView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.price_list_view;
      // If this id resolves to a view that is not a SellNowItemV2PriceListView, the assignment
      // throws ClassCastException.
      SellNowItemV2PriceListView priceListView = ViewBindings.findChildViewById(rootView, id);
      if (priceListView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      View tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_info;
      TextView tvAgreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeInfo == null) {
        break missingId;
      }

      id = R.id.tv_deposit_tips;
      TextView tvDepositTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTips == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_desc;
      TextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_sale_tip;
      TextView tvSaleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. Another root type throws
      // ClassCastException here.
      return new FragmentSellNowItemV2Binding((LinearLayout) rootView, checkboxAgree, llDepositInfo, loadingView, numView, priceListView, rlContainer, tvAgree, tvAgreeInfo, tvDepositTips, tvPrice, tvPriceDesc, tvPriceSymbol, tvSaleTip);
    }
    // Converts the id into a name of the form package:id/entry, so the error names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
