/*
 * Binds the hot-search item layout, a RelativeLayout whose single required child is a RowLayout
 * under layout_row. The inflate overloads build and optionally attach the tree, then call bind.
 * bind returns the binding or throws a NullPointerException naming the absent id.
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

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;

public final class ViewSkuSearchHotItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RowLayout row;

  private ViewSkuSearchHotItemBinding(@NonNull RelativeLayout rootView, @NonNull RowLayout row) {
    this.rootView = rootView;
    this.row = row;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuSearchHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuSearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater. It needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_sku_search_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuSearchHotItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view when it is missing.
    int id;
    missingId: {
      // The lookup is scoped to rootView, so the same layout_row id used by the history layout
      // resolves only within this tree.
      id = R.id.layout_row;
      RowLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      return new ViewSkuSearchHotItemBinding((RelativeLayout) rootView, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
