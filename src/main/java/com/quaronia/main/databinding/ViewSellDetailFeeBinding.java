/*
 * Gives typed access to the fee-detail section layout: an indicator layout, a bid tip image, a
 * guide text and a pager. inflate builds the view tree and passes it to bind. bind can also wrap a
 * tree that was inflated elsewhere, such as one included in a larger layout. The four children are
 * checked in field order, and the first one absent decides which id the error names.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.sell.views.MeasuredViewPager;
import com.quaronia.main.views.IndicatorWithIconLayout;

public final class ViewSellDetailFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorWithIconLayout indicatorLayout;

  @NonNull
  public final ImageView ivBidTip;

  @NonNull
  public final TextView tvGuideTips;

  @NonNull
  public final MeasuredViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ViewSellDetailFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorWithIconLayout indicatorLayout, @NonNull ImageView ivBidTip,
      @NonNull TextView tvGuideTips, @NonNull MeasuredViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.ivBidTip = ivBidTip;
    this.tvGuideTips = tvGuideTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSellDetailFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout parameters, suitable for adding to a
    // container later by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSellDetailFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sell_detail_fee, parent, false);
    if (attachToParent) {
      // addView is given only the view, so the root keeps the layout parameters the inflater
      // generated from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSellDetailFeeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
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

      id = R.id.tv_guide_tips;
      TextView tvGuideTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTips == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MeasuredViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four lookups succeeded. The root is cast to RelativeLayout, which throws
      // ClassCastException if the layout's root has another type.
      return new ViewSellDetailFeeBinding((RelativeLayout) rootView, indicatorLayout, ivBidTip,
          tvGuideTips, viewPager);
    }
    // If, say, only tv_guide_tips is missing, the indicator and tip image are found first, and id
    // here is R.id.tv_guide_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
