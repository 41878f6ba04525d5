/*
 * Binds the fragment_discovery_live_detail_recycler_base layout, whose root is a
 * CoordinatorLayout, to an object holding its floating action button, list and swipe-refresh
 * container. inflate builds the tree and calls bind. bind finds the three ids in order and throws
 * on the first that is missing, so the fields are never null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;

public final class FragmentDiscoveryLiveDetailRecyclerBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to CoordinatorLayout only when building the object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  private FragmentDiscoveryLiveDetailRecyclerBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView recyclerView,
      @NonNull NiceSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryLiveDetailRecyclerBaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryLiveDetailRecyclerBaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_live_detail_recycler_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryLiveDetailRecyclerBaseBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The field is floatingActionButton, but the id searched is R.id.fab.
      id = R.id.fab;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // A platform id from android.R, not the app's R, so the layout must declare the RecyclerView
      // with that framework id.
      id = android.R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all three views were found. A root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new FragmentDiscoveryLiveDetailRecyclerBaseBinding((CoordinatorLayout) rootView,
          floatingActionButton, recyclerView, refreshLayout);
    }
    // id still holds the lookup that failed, so if only the refresh view is missing it is
    // R.id.refreshLayout, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
