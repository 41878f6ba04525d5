/*
 * Inflates the size item layout and binds five of its children: the deal, ask, bid and size text
 * views and a size layout typed only as View. bind checks the children in a fixed order and stops
 * at the first one that is absent, naming it in a NullPointerException. The constructor is called
 * only when all five are found, so every field is non-null once an instance exists. The inflate
 * overloads add nothing beyond creating the view and optionally attaching it to a parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.view_batch_sell_now_detial_size_item for BatchSellNowDetailSizeItemView.
 */
public final class ViewBatchSellNowDetialSizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dealId;

  @NonNull
  public final View sizeLayout;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvSize;

  private ViewBatchSellNowDetialSizeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dealId, @NonNull View sizeLayout, @NonNull TextView tvAsk, @NonNull TextView tvBid, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.dealId = dealId;
    this.sizeLayout = sizeLayout;
    this.tvAsk = tvAsk;
    this.tvBid = tvBid;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchSellNowDetialSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchSellNowDetialSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_batch_sell_now_detial_size_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchSellNowDetialSizeItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it still holds the id that failed and the
    // message can name it.
    int id;
    missingId: {
      id = R.id.deal_id;
      TextView dealId = ViewBindings.findChildViewById(rootView, id);
      if (dealId == null) {
        break missingId;
      }

      id = R.id.size_layout;
      View sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_bid;
      TextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      // The checks run in name order. If tv_ask and tv_size are both absent, the message names
      // tv_ask, because its check runs first and breaks.
      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ViewBatchSellNowDetialSizeItemBinding((LinearLayout) rootView, dealId, sizeLayout, tvAsk, tvBid, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
