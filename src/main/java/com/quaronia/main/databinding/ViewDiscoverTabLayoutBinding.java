/*
 * Wraps the view_discover_tab_layout layout, whose root is itself a ScrollableTabLayout, so bind
 * does no child lookups and only checks for null and casts.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;

public final class ViewDiscoverTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollableTabLayout rootView;

  @NonNull
  public final ScrollableTabLayout tabLayout;

  private ViewDiscoverTabLayoutBinding(@NonNull ScrollableTabLayout rootView,
      @NonNull ScrollableTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ScrollableTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverTabLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here with NullPointerException("rootView") before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tabLayout end up as the same object. A root of any other type throws
    // ClassCastException here.
    ScrollableTabLayout tabLayout = (ScrollableTabLayout) rootView;

    return new ViewDiscoverTabLayoutBinding((ScrollableTabLayout) rootView, tabLayout);
  }
}
