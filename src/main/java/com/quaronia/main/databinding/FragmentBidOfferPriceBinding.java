/*
 * Maps the views of the fragment_bid_offer_price layout onto typed, non-null fields. Either
 * inflate overload builds the view tree from that layout and hands its root to bind. bind looks up
 * all 24 required child views by id in a fixed order. It builds the binding only when every view
 * is found, and the first absent one aborts with a NullPointerException that names its id. Callers
 * then read the views through the public final fields and place the tree on screen through
 * getRoot, which returns the NestedScrollView that must be the layout's root.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.bid.views.BidPriceRulerView;

/**
 * Holds one reference per required view, so callers need no findViewById calls or casts after bind
 * succeeds.
 */
public final class FragmentBidOfferPriceBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class; getRoot is the only way
   * this view is exposed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGoodsInfo;

  @NonNull
  public final LinearLayout llMaxValueInfo;

  @NonNull
  public final LinearLayout llMaxValueLeftContent;

  @NonNull
  public final LinearLayout llMaxValueRightContent;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final View maxInfoDividerLine;

  @NonNull
  public final BidPriceRulerView priceRuler;

  @NonNull
  public final RelativeLayout rlGoodsInfoAndPriceRule;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlTimeLimit;

  @NonNull
  public final View topDividerLine;

  @NonNull
  public final NiceEmojiTextView tvBottomTip;

  @NonNull
  public final TextView tvLatestDealPrice;

  @NonNull
  public final TextView tvLatestDealPriceTitle;

  @NonNull
  public final TextView tvMaxPrice;

  @NonNull
  public final TextView tvMaxPriceTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDesc;

  @NonNull
  public final TextView tvPriceTips;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final View viewSplit2;

  /**
   * Private, so bind is the only way to create a binding. It does no null checks of its own and
   * relies on bind having found every view first.
   */
  private FragmentBidOfferPriceBinding(@NonNull NestedScrollView rootView,
      @NonNull RemoteDraweeView ivGoods, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llGoodsInfo, @NonNull LinearLayout llMaxValueInfo,
      @NonNull LinearLayout llMaxValueLeftContent, @NonNull LinearLayout llMaxValueRightContent,
      @NonNull LinearLayout llRight, @NonNull View maxInfoDividerLine,
      @NonNull BidPriceRulerView priceRuler, @NonNull RelativeLayout rlGoodsInfoAndPriceRule,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlTimeLimit,
      @NonNull View topDividerLine, @NonNull NiceEmojiTextView tvBottomTip,
      @NonNull TextView tvLatestDealPrice, @NonNull TextView tvLatestDealPriceTitle,
      @NonNull TextView tvMaxPrice, @NonNull TextView tvMaxPriceTitle, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceDesc, @NonNull TextView tvPriceTips, @NonNull TextView tvSize,
      @NonNull TextView tvTimeLimit, @NonNull View viewSplit2) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.llContent = llContent;
    this.llGoodsInfo = llGoodsInfo;
    this.llMaxValueInfo = llMaxValueInfo;
    this.llMaxValueLeftContent = llMaxValueLeftContent;
    this.llMaxValueRightContent = llMaxValueRightContent;
    this.llRight = llRight;
    this.maxInfoDividerLine = maxInfoDividerLine;
    this.priceRuler = priceRuler;
    this.rlGoodsInfoAndPriceRule = rlGoodsInfoAndPriceRule;
    this.rlLeft = rlLeft;
    this.rlTimeLimit = rlTimeLimit;
    this.topDividerLine = topDividerLine;
    this.tvBottomTip = tvBottomTip;
    this.tvLatestDealPrice = tvLatestDealPrice;
    this.tvLatestDealPriceTitle = tvLatestDealPriceTitle;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMaxPriceTitle = tvMaxPriceTitle;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvPriceTips = tvPriceTips;
    this.tvSize = tvSize;
    this.tvTimeLimit = tvTimeLimit;
    this.viewSplit2 = viewSplit2;
  }

  /**
   * Returns the same root view that was passed to bind, not a copy and not the parent it may have
   * been added to.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentBidOfferPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBidOfferPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent rather than the
    // layout's root when attaching. bind needs the root, and the parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_bid_offer_price, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same checks as a tree built elsewhere and passed
    // straight to bind.
    return bind(root);
  }

  /**
   * Checks that each required view exists under rootView before any field is set, so a binding
   * never holds a partial set of views. rootView must be the root of this layout, not one of its
   * children.
   */
  @NonNull
  public static FragmentBidOfferPriceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. If both tv_price and tv_size are absent, the
      // error names tv_price, because it is checked first.
      id = R.id.iv_goods;
      // findChildViewById searches below rootView and not rootView itself. The generic result is
      // cast to the declared type on assignment, so a view of another class with this id throws
      // ClassCastException rather than being reported as missing.
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_goods_info;
      LinearLayout llGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsInfo == null) {
        break missingId;
      }

      id = R.id.ll_max_value_info;
      LinearLayout llMaxValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMaxValueInfo == null) {
        break missingId;
      }

      id = R.id.ll_max_value_left_content;
      LinearLayout llMaxValueLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llMaxValueLeftContent == null) {
        break missingId;
      }

      id = R.id.ll_max_value_right_content;
      LinearLayout llMaxValueRightContent = ViewBindings.findChildViewById(rootView, id);
      if (llMaxValueRightContent == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.max_info_divider_line;
      View maxInfoDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (maxInfoDividerLine == null) {
        break missingId;
      }

      id = R.id.price_ruler;
      // The ruler is looked up under its own view class, so the layout must declare a
      // BidPriceRulerView with this id and not a plain View.
      BidPriceRulerView priceRuler = ViewBindings.findChildViewById(rootView, id);
      if (priceRuler == null) {
        break missingId;
      }

      id = R.id.rl_goods_info_and_price_rule;
      RelativeLayout rlGoodsInfoAndPriceRule = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfoAndPriceRule == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_time_limit;
      RelativeLayout rlTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeLimit == null) {
        break missingId;
      }

      id = R.id.top_divider_line;
      View topDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (topDividerLine == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      // Needs the emoji text view class and not a plain TextView, for the same cast-on-assignment
      // reason as the other typed lookups.
      NiceEmojiTextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_latest_deal_price;
      TextView tvLatestDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestDealPrice == null) {
        break missingId;
      }

      id = R.id.tv_latest_deal_price_title;
      TextView tvLatestDealPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestDealPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_price;
      TextView tvMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPrice == null) {
        break missingId;
      }

      id = R.id.tv_max_price_title;
      TextView tvMaxPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPriceTitle == null) {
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

      id = R.id.tv_price_tips;
      TextView tvPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      // Last check in the chain; reaching the return below means all 24 lookups found a view.
      id = R.id.view_split_2;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another class therefore fails
      // with ClassCastException instead of the missing-view error.
      return new FragmentBidOfferPriceBinding((NestedScrollView) rootView, ivGoods, llContent,
          llGoodsInfo, llMaxValueInfo, llMaxValueLeftContent, llMaxValueRightContent, llRight,
          maxInfoDividerLine, priceRuler, rlGoodsInfoAndPriceRule, rlLeft, rlTimeLimit,
          topDividerLine, tvBottomTip, tvLatestDealPrice, tvLatestDealPriceTitle, tvMaxPrice,
          tvMaxPriceTitle, tvPrice, tvPriceDesc, tvPriceTips, tvSize, tvTimeLimit, viewSplit2);
    }
    // Gives the full name, for example "com.quaronia.main:id/iv_goods" when iv_goods is absent. An id
    // unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports absence as a NullPointerException. The text reads "Missing required view with ID: "
    // followed by the resolved name, for example ending in "id/tv_price".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
