/*
 * Binds the fragment_replay_list layout to a holder with its RelativeLayout root, an empty-state
 * container and a NiceListView. Inflation always passes through bind, which resolves both children
 * by id and throws if either is absent. It mirrors the recycler-based binding, except that the
 * list child is typed as NiceListView.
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
import com.quaronia.main.views.listview.NiceListView;

public final class FragmentReplayListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final NiceListView list;

  private FragmentReplayListBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout emptyViewHolder, @NonNull NiceListView list) {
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
  public static FragmentReplayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the inflated root itself, which bind needs; attaching is
    // handled separately below.
    View root = inflater.inflate(R.layout.fragment_replay_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // The framework's android.R.id.list; the view under it must be a NiceListView or the
      // assignment fails with ClassCastException.
      id = android.R.id.list;
      NiceListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout assumes the layout root has that type.
      return new FragmentReplayListBinding((RelativeLayout) rootView, emptyViewHolder, list);
    }
    // Turns the int id left by the break into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
