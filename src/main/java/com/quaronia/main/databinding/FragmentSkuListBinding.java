/*
 * Binds the fragment_sku_list layout, a FrameLayout holding a no-result view and a RecyclerView,
 * to typed final fields. inflate leads to bind, which finds both children by id, empty layout
 * first. It throws a NullPointerException naming the first one that is missing.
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
public final class FragmentSkuListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SimpleNoResultView emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSkuListBinding(@NonNull FrameLayout root,
      @NonNull SimpleNoResultView emptyLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSkuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind receives the layout root. The parent, when
    // present, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_sku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuListBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still naming it. Success returns inside the
    // block.
    missingId: {
      id = R.id.empty_layout;
      SimpleNoResultView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both children are found.
      return new FragmentSkuListBinding((FrameLayout) rootView, emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
