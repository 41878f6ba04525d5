/*
 * Binds the discover card layout, whose root is a RelativeLayout, exposing its block indicator and
 * auto-scrolling pager. Unlike the attach-style bindings, inflate creates a fresh root, optionally
 * adds it to a parent, and binds against that root.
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

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

public final class ViewLiveDiscoverCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecycleBlockIndicator indicator;

  @NonNull
  public final AutoScrollViewPager viewPager;

  private ViewLiveDiscoverCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecycleBlockIndicator indicator, @NonNull AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveDiscoverCardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      RecycleBlockIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      AutoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, and that happens
      // only after both child lookups have already succeeded.
      return new ViewLiveDiscoverCardViewBinding((RelativeLayout) rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveDiscoverCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is not attached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveDiscoverCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching the root. The root is added afterwards only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_live_discover_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
