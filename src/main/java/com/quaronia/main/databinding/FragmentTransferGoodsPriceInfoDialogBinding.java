/*
 * Gives typed access to the price info dialog's layout by holding each required child view as a
 * field, so callers do not look views up by id again. Callers either use one of the two inflate
 * methods, which both end in bind, or call bind directly on a view tree that was inflated
 * elsewhere. bind looks up twenty-six child views in a fixed order and builds the object only when
 * every one is found. The first missing id stops the search and is reported by its resource name.
 * Once the object is built, all of its fields are final and never change.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class FragmentTransferGoodsPriceInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RemoteDraweeView ivBid;

  @NonNull
  public final RemoteDraweeView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final LinearLayout llBid;

  @NonNull
  public final LinearLayout llBidTop;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llBuyTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSizePriceInfo;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvBidPrice;

  @NonNull
  public final TextView tvBidPriceLabel;

  @NonNull
  public final TextView tvBidTop;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvBuyPriceLabel;

  @NonNull
  public final TextView tvBuyTop;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTemp;

  /**
   * Private, so instances come only from bind, which passes only views it has found. The
   * constructor stores the references and does no checks of its own.
   */
  private FragmentTransferGoodsPriceInfoDialogBinding(@NonNull LinearLayout root,
      @NonNull RemoteDraweeView ivBid, @NonNull RemoteDraweeView ivBuy,
      @NonNull ImageView ivClose, @NonNull RemoteDraweeView ivGoods, @NonNull LinearLayout llBid,
      @NonNull LinearLayout llBidTop, @NonNull LinearLayout llBottomContainer,
      @NonNull LinearLayout llBuy, @NonNull LinearLayout llBuyTop, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSizePriceInfo, @NonNull RelativeLayout rlGoodsInfo,
      @NonNull RelativeLayout rlTitleBar, @NonNull TextView tvBid, @NonNull TextView tvBidPrice,
      @NonNull TextView tvBidPriceLabel, @NonNull TextView tvBidTop, @NonNull TextView tvBuy,
      @NonNull TextView tvBuyPrice, @NonNull TextView tvBuyPriceLabel,
      @NonNull TextView tvBuyTop, @NonNull TextView tvGoodsName, @NonNull TextView tvSize,
      @NonNull TextView tvSku, @NonNull TextView tvTitle, @NonNull View viewTemp) {
    this.root = root;
    this.ivBid = ivBid;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivGoods = ivGoods;
    this.llBid = llBid;
    this.llBidTop = llBidTop;
    this.llBottomContainer = llBottomContainer;
    this.llBuy = llBuy;
    this.llBuyTop = llBuyTop;
    this.llContent = llContent;
    this.llSizePriceInfo = llSizePriceInfo;
    this.rlGoodsInfo = rlGoodsInfo;
    this.rlTitleBar = rlTitleBar;
    this.tvBid = tvBid;
    this.tvBidPrice = tvBidPrice;
    this.tvBidPriceLabel = tvBidPriceLabel;
    this.tvBidTop = tvBidTop;
    this.tvBuy = tvBuy;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyPriceLabel = tvBuyPriceLabel;
    this.tvBuyTop = tvBuyTop;
    this.tvGoodsName = tvGoodsName;
    this.tvSize = tvSize;
    this.tvSku = tvSku;
    this.tvTitle = tvTitle;
    this.viewTemp = viewTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind was given, already cast to LinearLayout.
    return root;
  }

  @NonNull
  public static FragmentTransferGoodsPriceInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from for the root's XML
    // layout attributes, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferGoodsPriceInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from its XML
    // attributes. Attachment is forced off here and done by the explicit addView below instead.
    View root = inflater.inflate(R.layout.fragment_transfer_goods_price_info_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentTransferGoodsPriceInfoDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step records the id before looking it up, so a null result that breaks out of this
    // labeled block leaves id naming exactly that view. Checks stop at the first miss. For
    // example, if iv_bid is found but iv_buy is not, id holds R.id.iv_buy and none of the later
    // lookups run.
    missingId: {
      id = R.id.iv_bid;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child matches.
      RemoteDraweeView ivBid = ViewBindings.findChildViewById(rootView, id);
      if (ivBid == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      RemoteDraweeView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_bid;
      LinearLayout llBid = ViewBindings.findChildViewById(rootView, id);
      if (llBid == null) {
        break missingId;
      }

      id = R.id.ll_bid_top;
      LinearLayout llBidTop = ViewBindings.findChildViewById(rootView, id);
      if (llBidTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_buy_top;
      LinearLayout llBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (llBuyTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_size_price_info;
      LinearLayout llSizePriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSizePriceInfo == null) {
        break missingId;
      }

      id = R.id.rl_goods_info;
      RelativeLayout rlGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfo == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_bid;
      TextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tv_bid_price;
      TextView tvBidPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBidPrice == null) {
        break missingId;
      }

      id = R.id.tv_bid_price_label;
      TextView tvBidPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBidPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_bid_top;
      TextView tvBidTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTop == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_price_label;
      TextView tvBuyPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_top;
      TextView tvBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTop == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_temp;
      // view_temp is bound as a plain View, so a view of any type satisfies this lookup.
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast requires the layout's
      // top-level view to be a LinearLayout; any other type throws ClassCastException here.
      return new FragmentTransferGoodsPriceInfoDialogBinding((LinearLayout) rootView, ivBid, ivBuy,
          ivClose, ivGoods, llBid, llBidTop, llBottomContainer, llBuy, llBuyTop, llContent,
          llSizePriceInfo, rlGoodsInfo, rlTitleBar, tvBid, tvBidPrice, tvBidPriceLabel, tvBidTop,
          tvBuy, tvBuyPrice, tvBuyPriceLabel, tvBuyTop, tvGoodsName, tvSize, tvSku, tvTitle,
          viewTemp);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // form, ending in id/iv_buy in the example above, so the message names the layout id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the id name instead of returning
    // null, so callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
