/*
 * Binds the view_category_grid layout to typed fields: a RelativeLayout root, an IndicatorView, a
 * plain View called line and a ScrollableViewPager. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each required child by id and builds the holder only when all
 * three are present. The holder stores nothing but these view references.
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

import com.quaronia.main.R;
import com.quaronia.ui.ScrollableViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ViewCategoryGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final View line;

  @NonNull
  public final ScrollableViewPager viewPager;

  /** The view of viewPager, under the name its id gives (viewpager). */
  @NonNull
  public final ScrollableViewPager viewpager;

  private ViewCategoryGridBinding(@NonNull RelativeLayout root,
      @NonNull IndicatorView indicatorView, @NonNull View line,
      @NonNull ScrollableViewPager viewPager) {
    this.root = root;
    this.indicatorView = indicatorView;
    this.line = line;
    this.viewPager = viewPager;
    this.viewpager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view. When attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.view_category_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so leaving the labeled block leaves id naming the
    // first child that was not found. For example, if indicator_view and line are present but
    // viewpager is absent, the exception names the viewpager id, and no later lookup is attempted.
    missingId: {
      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new ViewCategoryGridBinding((RelativeLayout) rootView, indicatorView, line, viewPager);
    }
    // getResourceName turns the integer id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
