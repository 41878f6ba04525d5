/*
 * Binds the fragment_fafa_orders layout, a FrameLayout root with a RecyclerView and a
 * SimpleNoResultView as required children. inflate creates the tree and binds it. bind returns a
 * holder only when each of the two ids resolves.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.views.SimpleNoResultView;
/**
 * Both view fields are final and non-null once built, so code using a binding can read them
 * without null checks.
 */
public final class FragmentFafaOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleNoResultView noResultView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFafaOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleNoResultView noResultView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noResultView = noResultView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFafaOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFafaOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params.
    // Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fafa_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFafaOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // no_result_view is checked before recycler_view, so if both are absent the exception names
      // no_result_view.
      id = R.id.no_result_view;
      SimpleNoResultView noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentFafaOrdersBinding((FrameLayout) rootView, noResultView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
