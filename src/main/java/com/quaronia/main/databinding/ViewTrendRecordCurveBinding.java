/*
 * Exposes the children of a RelativeLayout-rooted layout. These are an IndicatorLayout, a
 * RemoteDraweeView, a DetailTrendFilterView_ and a ScrollableViewPager, plus the root itself as
 * content. inflate creates the view tree and passes it to bind; bind can also be called directly
 * on an existing root. Either way, no holder exists unless all four looked-up children are found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.DetailTrendFilterView_;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.ScrollableViewPager;

public final class ViewTrendRecordCurveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView bgIcon;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final IndicatorLayout indicatorLayout;

  @NonNull
  public final DetailTrendFilterView_ paramView;

  @NonNull
  public final ScrollableViewPager viewPager;

  private ViewTrendRecordCurveBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView bgIcon, @NonNull RelativeLayout content,
      @NonNull IndicatorLayout indicatorLayout, @NonNull DetailTrendFilterView_ paramView,
      @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.content = content;
    this.indicatorLayout = indicatorLayout;
    this.paramView = paramView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrendRecordCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is responsible for adding
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrendRecordCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the inflated root, not the parent, is what
    // reaches bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_trend_record_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrendRecordCurveBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in ID order (indicator_layout, iv_trade_bg_icon, view_pager, view_param), not in
    // field order. That order decides which missing child is reported first.
    missingId: {
      id = R.id.indicator_layout;
      IndicatorLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // The bgIcon field comes from the iv_trade_bg_icon ID, so field and ID names differ here.
      id = R.id.iv_trade_bg_icon;
      RemoteDraweeView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      // content is not looked up. It is the root itself, so it cannot be reported missing and is
      // the same object getRoot returns. A non-RelativeLayout root fails with ClassCastException
      // at this point, after only two children were checked.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_param;
      // The paramView field is read from the view_param ID.
      DetailTrendFilterView_ paramView = ViewBindings.findChildViewById(rootView, id);
      if (paramView == null) {
        break missingId;
      }

      return new ViewTrendRecordCurveBinding((RelativeLayout) rootView, bgIcon, content,
          indicatorLayout, paramView, viewPager);
    }
    // Reached only by a break, with id left at the failed lookup's ID, which is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
