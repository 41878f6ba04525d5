/*
 * Binds the item_select_size layout: a RelativeLayout root holding a corner ImageView, an inner
 * RelativeLayout and a size TextView. inflate builds the tree and calls bind. bind resolves the
 * ids in the order iv_corner, root_view, tv_size and throws naming the first one not found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemSelectSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCorner;

  /**
   * Distinct from the private rootView field, which holds the layout root passed to bind; this one
   * is whatever view the lookup of R.id.root_view returns.
   */
  @NonNull
  public final RelativeLayout rootView0;

  @NonNull
  public final TextView tvSize;

  private ItemSelectSizeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCorner,
      @NonNull RelativeLayout rootView0, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivCorner = ivCorner;
    this.rootView0 = rootView0;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; whether the root is added depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.item_select_size, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSizeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_corner;
      ImageView ivCorner = ViewBindings.findChildViewById(rootView, id);
      if (ivCorner == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local is named rootView0 because the parameter rootView is already in scope.
      RelativeLayout rootView0 = ViewBindings.findChildViewById(rootView, id);
      if (rootView0 == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      // Reached only after iv_corner and root_view were found, so a missing tv_size is reported as
      // tv_size.
      if (tvSize == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemSelectSizeBinding((RelativeLayout) rootView, ivCorner, rootView0, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
