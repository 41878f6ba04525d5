/*
 * Binds the search history layout, a RelativeLayout whose one required child is a RowLayout. The
 * inflate overloads produce the tree and delegate to bind. bind returns the binding, or throws a
 * NullPointerException naming layout_row when that child cannot be found.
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

public final class ViewSkuSearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RowLayout row;

  private ViewSkuSearchHistoryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RowLayout row) {
    this.rootView = rootView;
    this.row = row;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the caller owns attaching the returned root and its sizing inside a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the explicit addView below is the only attach path. That
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sku_search_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child view when it is missing.
    int id;
    missingId: {
      id = R.id.layout_row;
      RowLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws ClassCastException at this cast.
      return new ViewSkuSearchHistoryLayoutBinding((RelativeLayout) rootView, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
