/*
 * Binds the live action layout's auto-scrolling pager and its block indicator into typed fields.
 * bind looks up each required id under a root view and throws on the first one missing. inflate
 * adds the layout to a caller's parent and then calls bind on that parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

public final class ViewLiveActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoScrollViewPager actionViewPager;

  @NonNull
  public final RecycleBlockIndicator actionViewPagerIndicator;

  private ViewLiveActionBinding(@NonNull View rootView,
      @NonNull AutoScrollViewPager actionViewPager,
      @NonNull RecycleBlockIndicator actionViewPagerIndicator) {
    this.rootView = rootView;
    this.actionViewPager = actionViewPager;
    this.actionViewPagerIndicator = actionViewPagerIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveActionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the view that was not
    // found. For example, if the pager is present but the indicator is missing, id equals
    // R.id.action_viewpager_indicator when the break happens.
    missingId: {
      id = R.id.action_viewpager;
      AutoScrollViewPager actionViewPager = ViewBindings.findChildViewById(rootView, id);
      if (actionViewPager == null) {
        break missingId;
      }

      id = R.id.action_viewpager_indicator;
      RecycleBlockIndicator actionViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (actionViewPagerIndicator == null) {
        break missingId;
      }

      return new ViewLiveActionBinding(rootView, actionViewPager, actionViewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and bind then runs on parent
    // itself. As a result, getRoot returns the caller's parent rather than a new view.
    inflater.inflate(R.layout.view_live_action, parent);
    return bind(parent);
  }
}
