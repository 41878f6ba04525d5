/*
 * Binds the fragment_base_list layout, exposing its empty-view holder and its NiceListView through
 * one object whose root is a RelativeLayout. inflate creates the tree and passes the root to bind.
 * bind finds both children by id and throws if either is absent.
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

public final class FragmentBaseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final NiceListView listView;

  private FragmentBaseListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull NiceListView listView) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so this call returns the inflated root rather than the parent. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // The list is found under the platform id android.R.id.list, not an app id, so the layout
      // must declare it as @android:id/list.
      id = android.R.id.list;
      NiceListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentBaseListBinding((RelativeLayout) rootView, emptyViewHolder, listView);
    }
    // If empty_view_holder is absent, the list is never searched, so only that first missing name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
