/*
 * Resolves nine children of a LinearLayout root into one holder, mixing platform views with the
 * project's OperationalNumView and SellNowItemV2PriceListView. Both inflate overloads end in bind,
 * which tries iv_arrow first and tv_size last and stops at the first id that is absent. Each
 * field's declared class must match the view the layout places under that id. Otherwise bind fails
 * with ClassCastException instead of the missing-view message.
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

import com.quaronia.main.R;
import com.quaronia.main.shop.batchtools.views.OperationalNumView;
import com.quaronia.main.shop.sell.views.SellNowItemV2PriceListView;

/**
 * Binds R.layout.view_batch_sell_now_detail_select_size_item for BatchSellNowDetailSelectSizeItemView.
 */
public final class ViewBatchSellNowDetailSelectSizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * llDetail and llExpand are typed as LinearLayout, so the layout must use that class or a
   * subclass for both ids.
   */
  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llExpand;

  /**
   * Typed as plain View, so any class passes the lookup, and callers need a cast for more than
   * View methods.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final OperationalNumView numView;

  @NonNull
  public final SellNowItemV2PriceListView priceListView;

  @NonNull
  public final TextView tvPriceTips;

  @NonNull
  public final TextView tvRealIncome;

  @NonNull
  public final TextView tvSize;

  private ViewBatchSellNowDetailSelectSizeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull LinearLayout llDetail, @NonNull LinearLayout llExpand, @NonNull View loadingView, @NonNull OperationalNumView numView, @NonNull SellNowItemV2PriceListView priceListView, @NonNull TextView tvPriceTips, @NonNull TextView tvRealIncome, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llDetail = llDetail;
    this.llExpand = llExpand;
    this.loadingView = loadingView;
    this.numView = numView;
    this.priceListView = priceListView;
    this.tvPriceTips = tvPriceTips;
    this.tvRealIncome = tvRealIncome;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchSellNowDetailSelectSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, and its layout attributes produce no layout params
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchSellNowDetailSelectSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the root is added after inflation so bind
    // receives it, not the parent.
    View root = inflater.inflate(R.layout.view_batch_sell_now_detail_select_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchSellNowDetailSelectSizeItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.num_view;
      // Resolution only checks that a view with this id exists and casts it; nothing here
      // configures the custom view.
      OperationalNumView numView = ViewBindings.findChildViewById(rootView, id);
      if (numView == null) {
        break missingId;
      }

      id = R.id.price_list_view;
      SellNowItemV2PriceListView priceListView = ViewBindings.findChildViewById(rootView, id);
      if (priceListView == null) {
        break missingId;
      }

      id = R.id.tv_price_tips;
      TextView tvPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_real_income;
      TextView tvRealIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvRealIncome == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root cast runs after all nine lookups, so a missing child is reported before a wrong
      // root class.
      return new ViewBatchSellNowDetailSelectSizeItemBinding((LinearLayout) rootView, ivArrow, llDetail, llExpand, loadingView, numView, priceListView, tvPriceTips, tvRealIncome, tvSize);
    }
    // If ll_expand and tv_size are both absent, the break at ll_expand fires first and only that
    // entry is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
