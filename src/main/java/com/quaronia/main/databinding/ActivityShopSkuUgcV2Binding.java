/*
 * Binds the activity_shop_sku_ugc_v2 layout to typed references: an IndicatorLayout, a
 * ScrollableViewPager and a ResultAllHeaderSkuItemView_, plus the LinearLayout root, which is
 * exposed as both getRoot and llContent. inflate loads the layout without letting the inflater
 * attach it, adds it to the parent only when asked, then calls bind. bind resolves
 * indicator_layout, view_pager and view_sku_info in that order and throws a NullPointerException
 * naming the first one it cannot find.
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

import com.quaronia.main.R;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuItemView_;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.ScrollableViewPager;

public final class ActivityShopSkuUgcV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final ResultAllHeaderSkuItemView_ viewSkuInfo;

  private ActivityShopSkuUgcV2Binding(@NonNull LinearLayout rootView,
      @NonNull IndicatorLayout indicatorLayout, @NonNull LinearLayout llContent,
      @NonNull ScrollableViewPager viewPager, @NonNull ResultAllHeaderSkuItemView_ viewSkuInfo) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.llContent = llContent;
    this.viewPager = viewPager;
    this.viewSkuInfo = viewSkuInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSkuUgcV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSkuUgcV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. When attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_shop_sku_ugc_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSkuUgcV2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so llContent and rootView are one object. A root
      // that is not a LinearLayout fails here with ClassCastException, after indicator_layout has
      // been found.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // For example, a layout with indicator_layout and view_pager but no view_sku_info leaves id
      // at R.id.view_sku_info when this check breaks, so that is the name in the error.
      id = R.id.view_sku_info;
      ResultAllHeaderSkuItemView_ viewSkuInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewSkuInfo == null) {
        break missingId;
      }

      return new ActivityShopSkuUgcV2Binding((LinearLayout) rootView, indicatorLayout, llContent,
          viewPager, viewSkuInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
