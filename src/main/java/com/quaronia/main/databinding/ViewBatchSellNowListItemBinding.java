/*
 * Inflates the list item layout and binds its six required children: the product number, name and
 * SKU description texts, a RemoteDraweeView cover, a plain View for the detail button and a nested
 * RecyclerView for sizes. bind walks the ids one by one and leaves the labeled block at the first
 * miss, so the constructor is reached only after all six lookups succeed. The binding only holds
 * references; nothing here sets the RecyclerView's adapter or layout manager.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.view_batch_sell_now_list_item for BatchSellNowListItemView.
 */
public final class ViewBatchSellNowListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productNumber;

  @NonNull
  public final View seeDetailBtn;

  @NonNull
  public final RemoteDraweeView shoeCover;

  @NonNull
  public final TextView shoeName;

  @NonNull
  public final RecyclerView sizeListView;

  @NonNull
  public final TextView skuDesc;

  private ViewBatchSellNowListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView productNumber, @NonNull View seeDetailBtn, @NonNull RemoteDraweeView shoeCover, @NonNull TextView shoeName, @NonNull RecyclerView sizeListView, @NonNull TextView skuDesc) {
    this.rootView = rootView;
    this.productNumber = productNumber;
    this.seeDetailBtn = seeDetailBtn;
    this.shoeCover = shoeCover;
    this.shoeName = shoeName;
    this.sizeListView = sizeListView;
    this.skuDesc = skuDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchSellNowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved and the view is
    // not attached; the caller has to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchSellNowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_batch_sell_now_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchSellNowListItemBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup, so the exception path below reports exactly
    // the lookup that returned null.
    int id;
    missingId: {
      id = R.id.product_number;
      TextView productNumber = ViewBindings.findChildViewById(rootView, id);
      if (productNumber == null) {
        break missingId;
      }

      id = R.id.see_detail_btn;
      View seeDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailBtn == null) {
        break missingId;
      }

      id = R.id.shoe_cover;
      // The result is assigned to a RemoteDraweeView local. A view with this id but of another
      // class fails here with ClassCastException rather than with the NullPointerException below.
      RemoteDraweeView shoeCover = ViewBindings.findChildViewById(rootView, id);
      if (shoeCover == null) {
        break missingId;
      }

      id = R.id.shoe_name;
      TextView shoeName = ViewBindings.findChildViewById(rootView, id);
      if (shoeName == null) {
        break missingId;
      }

      id = R.id.size_list_view;
      RecyclerView sizeListView = ViewBindings.findChildViewById(rootView, id);
      if (sizeListView == null) {
        break missingId;
      }

      id = R.id.sku_desc;
      TextView skuDesc = ViewBindings.findChildViewById(rootView, id);
      if (skuDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so calling bind on a root of another
      // class throws ClassCastException even after every lookup has passed.
      return new ViewBatchSellNowListItemBinding((LinearLayout) rootView, productNumber, seeDetailBtn, shoeCover, shoeName, sizeListView, skuDesc);
    }
    // getResourceName turns the int id into its full resource name; for example, a missing
    // sku_desc gives a message ending in id/sku_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
