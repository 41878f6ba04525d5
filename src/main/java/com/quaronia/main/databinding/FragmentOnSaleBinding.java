/*
 * Inflates or wraps the fragment_on_sale layout and keeps its FrameLayout root, a RecyclerView and
 * an empty-state TextView. Both inflate overloads route through bind. bind either returns an
 * instance whose public fields are all non-null or throws an exception that names the first child
 * ID missing under the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentOnSaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView offerRecyclerView;

  @NonNull
  public final TextView emptyText;

  private FragmentOnSaleBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView offerRecyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.offerRecyclerView = offerRecyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching, so the root starts
    // without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_on_sale, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnSaleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.offer_rv;
      // offer_rv is checked before tv_empty, so it is the one reported if both are absent.
      RecyclerView offerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offerRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, whatever children it holds.
      return new FragmentOnSaleBinding((FrameLayout) rootView, offerRecyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the failed ID, in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
