/*
 * Gives typed access to the views of the fragment_batch_sale layout: a LinearLayout root plus
 * twelve descendants that must be present. Either inflate overload builds the tree and passes its
 * root to bind. bind resolves each id in a fixed order and either constructs the immutable binding
 * or throws an error naming the first absent id.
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
 * Instances come only from bind through the private constructor, so every one holds the root and
 * twelve non-null views.
 */
public final class FragmentBatchSaleBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, which getRoot returns.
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
  public final LinearLayout llGoodsInfoRight;

  @NonNull
  public final LinearLayout llPriceInfo;

  @NonNull
  public final RelativeLayout rlGoodsInfo;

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

  private FragmentBatchSaleBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull IndicatorWithIconLayout indicatorLayout,
      @NonNull RemoteDraweeView ivGoods, @NonNull LinearLayout llGoodsInfoRight,
      @NonNull LinearLayout llPriceInfo, @NonNull RelativeLayout rlGoodsInfo,
      @NonNull TextView tvLeftPrice, @NonNull TextView tvName, @NonNull TextView tvRightPrice,
      @NonNull TextView tvSubmit, @NonNull View viewTopDividerLine, @NonNull ViewPager vpSize) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.indicatorLayout = indicatorLayout;
    this.ivGoods = ivGoods;
    this.llGoodsInfoRight = llGoodsInfoRight;
    this.llPriceInfo = llPriceInfo;
    this.rlGoodsInfo = rlGoodsInfo;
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
  public static FragmentBatchSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params matching the
    // parent's type. Attaching is done separately, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_batch_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchSaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out past the return to the throw, with id left on the failed
    // lookup. For example, if tv_submit is missing, the nine lookups before it succeed, id stays
    // at R.id.tv_submit, and the error names tv_submit.
    missingId: {
      id = R.id.app_bar_layout;
      // A descendant with this id but of a different class makes the assignment throw
      // ClassCastException rather than returning null.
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

      // This is reached only after all twelve lookups succeed. The root cast throws
      // ClassCastException for any root that is not a LinearLayout.
      return new FragmentBatchSaleBinding((LinearLayout) rootView, appBarLayout, indicatorLayout,
          ivGoods, llGoodsInfoRight, llPriceInfo, rlGoodsInfo, tvLeftPrice, tvName, tvRightPrice,
          tvSubmit, viewTopDividerLine, vpSize);
    }
    // The resource name of the first missing id builds the message; the lookups after it are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
