/*
 * Binds the fragment_base_list_with_divider_header layout, which requires only one child: a
 * NiceListView under android.R.id.list. inflate creates the tree from the layout and passes its
 * root to bind, which resolves that view and builds the binding.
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

public final class FragmentBaseListWithDividerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout instance as rootView, not to a child view.
   */
  @NonNull
  public final RelativeLayout rootView2;

  @NonNull
  public final NiceListView listView;

  private FragmentBaseListWithDividerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootView2, @NonNull NiceListView listView) {
    this.rootView = rootView;
    this.rootView2 = rootView2;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseListWithDividerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseListWithDividerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, which bind needs. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_list_with_divider_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseListWithDividerHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before the list is searched. id is read only after the list lookup
      // assigns it.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = android.R.id.list;
      NiceListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentBaseListWithDividerHeaderBinding((RelativeLayout) rootView, rootView2,
          listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
