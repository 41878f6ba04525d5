/*
 * Binds the view_sku_discover_header layout, a RelativeLayout root holding a RemoteDraweeView
 * background image and a RecyclerView, to typed fields. The inflate overloads build the tree and
 * hand its root to bind. bind finds both children by id before calling the private constructor. If
 * either child is absent, bind throws a NullPointerException naming it.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewSkuDiscoverHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RemoteDraweeView ivBgSkin;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewSkuDiscoverHeaderBinding(@NonNull RelativeLayout root,
      @NonNull RemoteDraweeView ivBgSkin, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.ivBgSkin = ivBgSkin;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSkuDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate: parent only supplies LayoutParams, and when attachToParent is true it must
    // be non-null for addView below.
    View root = inflater.inflate(R.layout.view_sku_discover_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuDiscoverHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Looked up first, so if both children are absent the error names iv_bg_skin.
      id = R.id.iv_bg_skin;
      RemoteDraweeView ivBgSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSkin == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root, so bind accepts only a RelativeLayout; another view type throws
      // ClassCastException even when both children were found.
      return new ViewSkuDiscoverHeaderBinding((RelativeLayout) rootView, ivBgSkin, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
