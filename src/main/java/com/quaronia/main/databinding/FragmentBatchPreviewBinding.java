/*
 * Gives typed access to the views of the fragment_batch_preview layout: a LinearLayout root and
 * fourteen descendants found by id. The inflate overloads build the tree and pass its root to
 * bind. bind looks up each id in a fixed order and either constructs the binding or throws an
 * error naming the first id it could not find. Its fields match those of the sale binding, plus
 * llBottomTips and tvBottomTips.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorWithIconLayout;

/**
 * The constructor is private and bind is its only caller, so each instance has the root and all
 * fourteen view fields set to non-null views.
 */
public final class FragmentBatchPreviewBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final IndicatorWithIconLayout indicatorLayout;

  @NonNull
  public final RemoteDraweeView ivGoods;

  @NonNull
  public final LinearLayout llBottomTips;

  @NonNull
  public final LinearLayout llGoodsInfoRight;

  @NonNull
  public final LinearLayout llPriceInfo;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvLeftPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRightPrice;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewTopDividerLine;

  @NonNull
  public final ViewPager vpSize;

  private FragmentBatchPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull IndicatorWithIconLayout indicatorLayout,
      @NonNull RemoteDraweeView ivGoods, @NonNull LinearLayout llBottomTips,
      @NonNull LinearLayout llGoodsInfoRight, @NonNull LinearLayout llPriceInfo,
      @NonNull RelativeLayout rlGoodsInfo, @NonNull TextView tvBottomTips,
      @NonNull TextView tvLeftPrice, @NonNull TextView tvName, @NonNull TextView tvRightPrice,
      @NonNull TextView tvSubmit, @NonNull View viewTopDividerLine, @NonNull ViewPager vpSize) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.indicatorLayout = indicatorLayout;
    this.ivGoods = ivGoods;
    this.llBottomTips = llBottomTips;
    this.llGoodsInfoRight = llGoodsInfoRight;
    this.llPriceInfo = llPriceInfo;
    this.rlGoodsInfo = rlGoodsInfo;
    this.tvBottomTips = tvBottomTips;
    this.tvLeftPrice = tvLeftPrice;
    this.tvName = tvName;
    this.tvRightPrice = tvRightPrice;
    this.tvSubmit = tvSubmit;
    this.viewTopDividerLine = viewTopDividerLine;
    this.vpSize = vpSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no layout params, and the result is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; attaching
    // is left to the check below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_batch_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs for attached and detached roots.
    return bind(root);
  }

  @NonNull
  public static FragmentBatchPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any null lookup, the break skips the return and lands on the throw while id still names
    // the failed lookup. For example, if vp_size is missing, the thirteen earlier lookups succeed,
    // id is left at R.id.vp_size, and the message names vp_size.
    missingId: {
      id = R.id.app_bar_layout;
      // Each lookup searches the root's descendants and returns null when no view has the id. A
      // view that has the id but is of a different class fails the assignment with
      // ClassCastException instead of taking the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorWithIconLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RemoteDraweeView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_bottom_tips;
      LinearLayout llBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTips == null) {
        break missingId;
      }

      id = R.id.ll_goods_info_right;
      LinearLayout llGoodsInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsInfoRight == null) {
        break missingId;
      }

      id = R.id.ll_price_info;
      LinearLayout llPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPriceInfo == null) {
        break missingId;
      }

      id = R.id.rl_goods_info;
      RelativeLayout rlGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_left_price;
      TextView tvLeftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right_price;
      TextView tvRightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPrice == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_top_divider_line;
      View viewTopDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDividerLine == null) {
        break missingId;
      }

      id = R.id.vp_size;
      ViewPager vpSize = ViewBindings.findChildViewById(rootView, id);
      if (vpSize == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout. Any other root type throws
      // ClassCastException here, after all fourteen lookups have passed.
      return new FragmentBatchPreviewBinding((LinearLayout) rootView, appBarLayout, indicatorLayout,
          ivGoods, llBottomTips, llGoodsInfoRight, llPriceInfo, rlGoodsInfo, tvBottomTips,
          tvLeftPrice, tvName, tvRightPrice, tvSubmit, viewTopDividerLine, vpSize);
    }
    // The failed id is turned into its full resource name for the message, so the report reads by
    // name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the first failure never run, so at most one missing view is reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
