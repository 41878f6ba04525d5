/*
 * Inflates the fragment_new_highest_price layout, or wraps a view already inflated from it, and
 * keeps typed references to six of its views along with the CoordinatorLayout root. Both inflate
 * overloads lead into bind. bind looks up each view by ID under the root and then either builds
 * the object or throws an exception that names the first ID it could not find. The constructor is
 * private and only bind calls it, so every public field of an instance is non-null and final.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class FragmentNewHighestPriceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final NiceEmojiEditText searchEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiceSwipeRefreshLayout refreshLayout;

  private FragmentNewHighestPriceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton cancelButton,
      @NonNull RelativeLayout emptyViewHolder, @NonNull NiceEmojiEditText searchEditText,
      @NonNull RecyclerView recyclerView, @NonNull NiceSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelButton = cancelButton;
    this.emptyViewHolder = emptyViewHolder;
    this.searchEditText = searchEditText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHighestPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHighestPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The method inflates with attach set to false and then adds the root itself, so the result is
    // always the inflated root and not the parent, while a given parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_new_highest_price, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHighestPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // The lookups run in this fixed order, so when several views are missing, the error names
      // only the earliest one.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      id = R.id.et_search;
      NiceEmojiEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // This ID comes from the platform's android.R and not from this module's R.
      id = android.R.id.list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      NiceSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentNewHighestPriceBinding((CoordinatorLayout) rootView, appBarLayout,
          cancelButton, emptyViewHolder, searchEditText, recyclerView, refreshLayout);
    }
    // Control reaches this line only through a break, so id still holds the ID whose lookup
    // returned null. For example, if the app bar is present but the cancel button is not, id is
    // R.id.btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
