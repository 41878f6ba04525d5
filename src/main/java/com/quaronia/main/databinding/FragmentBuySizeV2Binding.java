/*
 * Builds typed references to the views of the fragment_buy_size_v2 layout. Either inflate method
 * inflates the layout and passes the root to bind. bind resolves ten children by id in declaration
 * order, uses the root itself as rlLayout, and builds the instance only when nothing is missing.
 * Otherwise it throws a NullPointerException naming the first id it could not find. The root must
 * be a RelativeLayout, and getRoot and rlLayout return that same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.views.BuySizeFloatView;
import com.quaronia.main.views.IndicatorWithIconLayout;

public final class FragmentBuySizeV2Binding implements ViewBinding {
  /**
   * Root view of the layout; rlLayout holds the same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buyIvRefersh;

  @NonNull
  public final BuySizeFloatView buySizeLl;

  @NonNull
  public final TextView buyTvRefresh;

  @NonNull
  public final IndicatorWithIconLayout indicatorLayout;

  @NonNull
  public final ImageView ivBidTip;

  @NonNull
  public final RemoteDraweeView ivLogoIcon;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Same instance as rootView, because bind assigns it from the root with a cast rather than a
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RecyclerView rvBtn;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final ViewPager viewPager;

  private FragmentBuySizeV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buyIvRefersh, @NonNull BuySizeFloatView buySizeLl,
      @NonNull TextView buyTvRefresh, @NonNull IndicatorWithIconLayout indicatorLayout,
      @NonNull ImageView ivBidTip, @NonNull RemoteDraweeView ivLogoIcon,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlLayout, @NonNull RecyclerView rvBtn,
      @NonNull SquareDraweeView sdvCover, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buyIvRefersh = buyIvRefersh;
    this.buySizeLl = buySizeLl;
    this.buyTvRefresh = buyTvRefresh;
    this.indicatorLayout = indicatorLayout;
    this.ivBidTip = ivBidTip;
    this.ivLogoIcon = ivLogoIcon;
    this.rlHeader = rlHeader;
    this.rlLayout = rlLayout;
    this.rvBtn = rvBtn;
    this.sdvCover = sdvCover;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuySizeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuySizeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, which bind needs. Passing parent still
    // lets the inflater create layout params that suit parent.
    View root = inflater.inflate(R.layout.fragment_buy_size_v2, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuySizeV2Binding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so the exception after the block can report exactly
    // which view was missing.
    int id;
    // Any break leaves this block for the throw below. Only a full set of lookups reaches the
    // return inside it.
    missingId: {
      id = R.id.buy_iv_refersh;
      ImageView buyIvRefersh = ViewBindings.findChildViewById(rootView, id);
      if (buyIvRefersh == null) {
        break missingId;
      }

      id = R.id.buy_size_ll;
      BuySizeFloatView buySizeLl = ViewBindings.findChildViewById(rootView, id);
      if (buySizeLl == null) {
        break missingId;
      }

      id = R.id.buy_tv_refresh;
      TextView buyTvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buyTvRefresh == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorWithIconLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_bid_tip;
      ImageView ivBidTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBidTip == null) {
        break missingId;
      }

      id = R.id.iv_logo_icon;
      RemoteDraweeView ivLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoIcon == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // The root is used directly for this field. A root of another type makes this cast throw
      // ClassCastException.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.rv_btn;
      RecyclerView rvBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvBtn == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no constructor argument is null.
      return new FragmentBuySizeV2Binding((RelativeLayout) rootView, buyIvRefersh, buySizeLl,
          buyTvRefresh, indicatorLayout, ivBidTip, ivLogoIcon, rlHeader, rlLayout, rvBtn, sdvCover,
          viewPager);
    }
    // Example: if rv_btn is missing, the lookups stop at it with id equal to R.id.rv_btn. The
    // message then ends with the resource name, in the form package:id/rv_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
