/*
 * Binds the views of one order receive list item layout, whose root is a LinearLayout. The inflate
 * methods build the layout without attaching it, add it to the parent only when asked, and pass
 * the root to bind. bind finds seven required children by id and builds the binding from them. The
 * five alias fields hold the same view objects as the ivGoods, tvGoodsName, tvSku, tvBidTips and
 * rlGoodsInfo fields, while sizeList comes from its own lookup of a separate id. A missing child
 * stops binding with a NullPointerException naming its resource id.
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

public final class ViewOrderReceiveListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final TextView tvBidTips;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSku;

  /** The view of ivGoods, under the name its users give. */
  @NonNull
  public final RemoteDraweeView goodsImage;

  /** The view of tvGoodsName, under the name its users give. */
  @NonNull
  public final TextView goodsName;

  /** The view of tvSku, under the name its users give. */
  @NonNull
  public final TextView sku;

  /** The view of tvBidTips, under the name its users give. */
  @NonNull
  public final TextView bidTips;

  /** The view of rlGoodsInfo, under the name its users give. */
  @NonNull
  public final RelativeLayout goodsInfoLayout;

  /**
   * Found under the id size_list, apart from rvSize, so it is not an alias; the layout must hold
   * both RecyclerViews or bind fails.
   */
  @NonNull
  public final RecyclerView sizeList;

  private ViewOrderReceiveListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView ivGoods, @NonNull RelativeLayout rlGoodsInfo,
      @NonNull RecyclerView rvSize, @NonNull TextView tvBidTips, @NonNull TextView tvGoodsName,
      @NonNull TextView tvSku, @NonNull RecyclerView sizeList) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rvSize = rvSize;
    this.tvBidTips = tvBidTips;
    this.tvGoodsName = tvGoodsName;
    this.tvSku = tvSku;
    // The alias fields take the very same references, so setting text or images through goodsName
    // or tvGoodsName changes one and the same view.
    this.goodsImage = ivGoods;
    this.goodsName = tvGoodsName;
    this.sku = tvSku;
    this.bidTips = tvBidTips;
    this.goodsInfoLayout = rlGoodsInfo;
    this.sizeList = sizeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderReceiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderReceiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters for the root without adding it; the
    // addView below does that only when attachToParent is true, and with a null parent that call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_order_receive_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderReceiveListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id still
    // names the first missing view; the lookup order decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.ivGoods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.rlGoodsInfo;
      RelativeLayout rlGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfo == null) {
        break missingId;
      }

      id = R.id.rvSize;
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.tvBidTips;
      TextView tvBidTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTips == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvSku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.size_list;
      RecyclerView sizeList = ViewBindings.findChildViewById(rootView, id);
      if (sizeList == null) {
        break missingId;
      }

      // The cast holds only when the root is a LinearLayout; a root of any other type throws a
      // ClassCastException here.
      return new ViewOrderReceiveListItemBinding((LinearLayout) rootView, ivGoods, rlGoodsInfo,
          rvSize, tvBidTips, tvGoodsName, tvSku, sizeList);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
