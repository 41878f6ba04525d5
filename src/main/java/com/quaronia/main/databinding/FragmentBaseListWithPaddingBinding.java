/*
 * Binds the fragment_base_list_with_padding layout: a RelativeLayout root holding an empty-view
 * holder and a NiceListView. inflate makes the tree and passes the root to bind. bind resolves
 * both children by id, builds the binding only if both exist, and throws otherwise.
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

public final class FragmentBaseListWithPaddingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final NiceListView listView;

  private FragmentBaseListWithPaddingBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentBaseListWithPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseListWithPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, is returned. If attachToParent
    // is true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_base_list_with_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseListWithPaddingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // The list uses the platform id android.R.id.list. If it is absent, the message names it in
      // android:id/list form, not as an app id.
      id = android.R.id.list;
      NiceListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root cast comes only after both lookups succeed, so a wrongly typed root with both
      // children present throws ClassCastException instead.
      return new FragmentBaseListWithPaddingBinding((RelativeLayout) rootView, emptyViewHolder,
          listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
