/*
 * Wraps fragment_shop_ugc_list. inflate delegates to bind, which finds the emptyViewHolder
 * RelativeLayout and a NiceListView under the platform list id, then stores both with the
 * RelativeLayout root. A missing view causes a NullPointerException that names its id.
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

public final class FragmentShopUgcListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyViewHolder;

  @NonNull
  public final NiceListView list;

  private FragmentShopUgcListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyViewHolder, @NonNull NiceListView list) {
    this.rootView = rootView;
    this.emptyViewHolder = emptyViewHolder;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopUgcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopUgcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only types the root's LayoutParams. Attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_ugc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopUgcListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. If empty_view_holder is found but the list is not,
    // the error names android's list id.
    missingId: {
      id = R.id.empty_view_holder;
      RelativeLayout emptyViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHolder == null) {
        break missingId;
      }

      // Platform id, so the NiceListView must be declared with @android:id/list. A view of another
      // class under that id throws ClassCastException here.
      id = android.R.id.list;
      NiceListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentShopUgcListBinding((RelativeLayout) rootView, emptyViewHolder, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
