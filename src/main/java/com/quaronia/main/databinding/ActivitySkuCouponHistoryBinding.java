/*
 * Binds the activity_sku_coupon_history layout: a LinearLayout root with an IndicatorLayout, a
 * title bar and a ViewPager. bind looks up indicator_layout, title_bar and view_pager in that
 * order and wraps the title bar's view in TitlebarBinding. It returns a binding only when all
 * three are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

public final class ActivitySkuCouponHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  /**
   * The title bar as its own binding, used through that binding's fields rather than as a View.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySkuCouponHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorLayout indicatorLayout, @NonNull TitlebarBinding titleBar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkuCouponHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuCouponHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_sku_coupon_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuCouponHistoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the message below names the view whose lookup returned null.
    int id;
    missingId: {
      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built only after title_bar is found; a missing view_pager afterwards still aborts the
      // whole bind.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySkuCouponHistoryBinding((LinearLayout) rootView, indicatorLayout,
          binding_titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
