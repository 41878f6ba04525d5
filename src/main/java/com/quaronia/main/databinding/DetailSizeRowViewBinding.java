/*
 * Builds a typed holder for a row layout rooted in a RelativeLayout. The inflate methods create
 * the tree from R.layout.detail_size_row_view and pass its root to bind, which looks up four child
 * views by id and either returns a binding holding them or throws, naming the first id it could
 * not find. The binding only keeps references, so callers read the public fields instead of
 * repeating view lookups.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.detail.views.DetailSizeTabItemView;
import com.quaronia.main.shop.detail.views.DetailSizeTabItemView_;
import com.quaronia.main.shop.detail.views.DetailSizeTabView;

public final class DetailSizeRowViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final DetailSizeTabView tabView;

  @NonNull
  public final DetailSizeTabItemView_ tvSize;

  @NonNull
  public final DetailSizeTabItemView sizeAllItem;

  private DetailSizeRowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shadowImage, @NonNull DetailSizeTabView tabView,
      @NonNull DetailSizeTabItemView_ tvSize, @NonNull DetailSizeTabItemView sizeAllItem) {
    this.rootView = rootView;
    this.shadowImage = shadowImage;
    this.tabView = tabView;
    this.tvSize = tvSize;
    this.sizeAllItem = sizeAllItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSizeRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSizeRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the inflated root itself, not parent; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.detail_size_row_view, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSizeRowViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ivShadow;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.tabView;
      DetailSizeTabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.tvSizeAll;
      DetailSizeTabItemView_ tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.size_all_item;
      DetailSizeTabItemView sizeAllItem = ViewBindings.findChildViewById(rootView, id);
      if (sizeAllItem == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DetailSizeRowViewBinding((RelativeLayout) rootView, shadowImage, tabView, tvSize, sizeAllItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
