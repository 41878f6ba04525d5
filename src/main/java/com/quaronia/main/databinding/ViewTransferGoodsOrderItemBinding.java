/*
 * Gives typed access to the view_transfer_goods_order_item layout, whose root is a SwipeMenuLayout
 * holding a goods image, name and SKU texts, identify-tips views, a size RecyclerView, a delete
 * text and layout groups. inflate creates the tree and passes it to bind, which looks up nine
 * children by ID in a fixed order, reuses the root for swipeLayout, and throws naming the first
 * child missing. The root is thus exposed twice, through getRoot and through swipeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.ui.SwipeMenuLayout;

public final class ViewTransferGoodsOrderItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final LinearLayout llIdentifyTips;

  @NonNull
  public final LinearLayout llItemContainer;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  /**
   * bind sets no adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView rvSize;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvIdentifyTips;

  @NonNull
  public final TextView tvSku;

  private ViewTransferGoodsOrderItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull RemoteDraweeView ivGoods, @NonNull LinearLayout llIdentifyTips,
      @NonNull LinearLayout llItemContainer, @NonNull RelativeLayout rlGoodsInfo,
      @NonNull RecyclerView rvSize, @NonNull SwipeMenuLayout swipeLayout,
      @NonNull TextView tvDelete, @NonNull TextView tvGoodsName, @NonNull TextView tvIdentifyTips,
      @NonNull TextView tvSku) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.llIdentifyTips = llIdentifyTips;
    this.llItemContainer = llItemContainer;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rvSize = rvSize;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.tvGoodsName = tvGoodsName;
    this.tvIdentifyTips = tvIdentifyTips;
    this.tvSku = tvSku;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransferGoodsOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransferGoodsOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_transfer_goods_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransferGoodsOrderItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID left in id.
    int id;
    // Each step records its ID in id before searching, so a break leaves the ID of the first
    // missing view for the error path.
    missingId: {
      id = R.id.iv_goods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_identify_tips;
      LinearLayout llIdentifyTips = ViewBindings.findChildViewById(rootView, id);
      if (llIdentifyTips == null) {
        break missingId;
      }

      id = R.id.ll_item_container;
      LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemContainer == null) {
        break missingId;
      }

      id = R.id.rl_goods_info;
      RelativeLayout rlGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfo == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      // Taken by casting rootView instead of a lookup, so this step never breaks out and leaves id
      // unchanged; a root of another type throws ClassCastException here.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_identify_tips;
      TextView tvIdentifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyTips == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; rootView is passed both as the root and again as
      // swipeLayout.
      return new ViewTransferGoodsOrderItemBinding((SwipeMenuLayout) rootView, ivGoods,
          llIdentifyTips, llItemContainer, rlGoodsInfo, rvSize, swipeLayout, tvDelete, tvGoodsName,
          tvIdentifyTips, tvSku);
    }
    // Example: if tv_goods_name is found but tv_identify_tips is not, id still holds
    // R.id.tv_identify_tips and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
