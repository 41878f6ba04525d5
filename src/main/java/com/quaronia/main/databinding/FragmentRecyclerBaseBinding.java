/*
 * Binds the fragment_recycler_base layout to typed view references. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up the two required children below that
 * root, then wraps them and the root, cast to RelativeLayout, in a holder with final fields. If
 * any child is absent, the holder is never built and an exception names the first absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentRecyclerBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final RecyclerView list;

  private FragmentRecyclerBaseBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout emptyViewHolder, @NonNull RecyclerView list) {
    this.root = root;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // always receives the inflated tree; the parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_recycler_base, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; with attachToParent true and a null parent this
      // call throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // This is the framework id android.R.id.list, not one from the app's own R class.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // fails here with ClassCastException.
      return new FragmentRecyclerBaseBinding((RelativeLayout) rootView, emptyViewHolder, list);
    }
    // getResourceName turns the recorded int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
