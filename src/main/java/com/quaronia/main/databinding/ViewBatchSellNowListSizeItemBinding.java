/*
 * Inflates a size row layout and binds seven children: a more layout typed as View, and six
 * TextViews for the price, size, size bid text, ask, bid and size labels. The ids are looked up in
 * alphabetical order of their names. The first one that is absent ends the lookup with a
 * NullPointerException naming it. The ids tv_ask, tv_bid and tv_size are also bound by the detail
 * size item binding; each binding searches only under its own root, so the shared names do not
 * clash.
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
 * Binds R.layout.view_batch_sell_now_list_size_item for BatchSellNowListSizeItemView, OrderReceiveListSizeItemView.
 */
public final class ViewBatchSellNowListSizeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View moreLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView sizeBidText;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvSize;

  private ViewBatchSellNowListSizeItemBinding(@NonNull LinearLayout rootView, @NonNull View moreLayout, @NonNull TextView price, @NonNull TextView size, @NonNull TextView sizeBidText, @NonNull TextView tvAsk, @NonNull TextView tvBid, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.moreLayout = moreLayout;
    this.price = price;
    this.size = size;
    this.sizeBidText = sizeBidText;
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
  public static ViewBatchSellNowListSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchSellNowListSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to the inflater but false for attach lets the root take layout params suited
    // to parent, while this method decides on attachment itself.
    View root = inflater.inflate(R.layout.view_batch_sell_now_list_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchSellNowListSizeItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. A break leaves its last value in place, which is all the
    // exception path needs.
    int id;
    missingId: {
      id = R.id.more_layout;
      View moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // A layout that has size but not size_bid_text fails at this check, and the message names
      // size_bid_text.
      id = R.id.size_bid_text;
      TextView sizeBidText = ViewBindings.findChildViewById(rootView, id);
      if (sizeBidText == null) {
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

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // All seven lookups succeeded. The constructor copies the references and never checks them
      // again, so the fields stay valid for the life of the binding.
      return new ViewBatchSellNowListSizeItemBinding((LinearLayout) rootView, moreLayout, price, size, sizeBidText, tvAsk, tvBid, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
