/*
 * Inflates a banner layout and binds its two required children, a CirclePageIndicator and an
 * AutoScrollViewPager. bind looks up the indicator first and the pager second, so a layout missing
 * both reports the indicator's id. No link between the indicator and the pager is made here, and
 * the pager is given no adapter.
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

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

/**
 * Binds R.layout.view_my_profile_order_notice_banner: the auto-scrolling pager of order notices and its page indicator.
 */
public final class ViewMyProfileOrderNoticeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * Holds the pager found by R.id.viewPager. Because bind assigns it to a local of this type, a
   * view of another class under that id fails with ClassCastException.
   */
  @NonNull
  public final AutoScrollViewPager viewPager;

  private ViewMyProfileOrderNoticeBannerBinding(@NonNull LinearLayout rootView, @NonNull CirclePageIndicator indicator, @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileOrderNoticeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileOrderNoticeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false on the inflater, so the returned root is the banner itself and not
    // parent; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.view_my_profile_order_notice_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewMyProfileOrderNoticeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      AutoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both views are found; the unchecked cast of rootView is the last way
      // bind can fail.
      return new ViewMyProfileOrderNoticeBannerBinding((LinearLayout) rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
