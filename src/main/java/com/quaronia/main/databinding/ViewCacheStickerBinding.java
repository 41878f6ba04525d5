/*
 * Binds the view_cache_sticker layout, which is inflated directly into a required parent, and
 * exposes its single ImageView. The parent becomes the root that getRoot returns. bind throws
 * NullPointerException naming sticker_image_view if that child cannot be found beneath the given
 * root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewCacheStickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView stickerImage;

  private ViewCacheStickerBinding(@NonNull View rootView, @NonNull ImageView stickerImage) {
    this.rootView = rootView;
    this.stickerImage = stickerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCacheStickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, since the layout has no root of its own to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent during inflation, so parent, not a new view, is
    // what bind searches.
    inflater.inflate(R.layout.view_cache_sticker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCacheStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sticker_image_view;
      ImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      return new ViewCacheStickerBinding(rootView, stickerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
