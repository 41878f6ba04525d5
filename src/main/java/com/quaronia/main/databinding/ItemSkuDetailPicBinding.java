/*
 * Binds item_sku_detail_pic, a FrameLayout root holding a single RemoteDraweeView. inflate builds
 * the tree and passes it to bind. bind resolves image_view once and returns the holder, or throws
 * naming image_view if it is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemSkuDetailPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RemoteDraweeView imageView;

  private ItemSkuDetailPicBinding(@NonNull FrameLayout rootView,
      @NonNull RemoteDraweeView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuDetailPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; attachToParent is applied by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sku_detail_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuDetailPicBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.image_view;
      RemoteDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      // With only one lookup, a failure always reports image_view.
      if (imageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ItemSkuDetailPicBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
