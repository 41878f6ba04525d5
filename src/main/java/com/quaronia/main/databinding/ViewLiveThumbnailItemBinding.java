/*
 * Gives typed access to the single image view of a small layout that inflate adds straight into a
 * caller-supplied parent. bind looks the view up by id and builds the holder, throwing with the
 * resource name if it is absent. The parent itself becomes the root returned by getRoot.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewLiveThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView image;

  private ViewLiveThumbnailItemBinding(@NonNull View rootView, @NonNull RemoteDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null group, which is why bind searches parent
    // rather than a returned view.
    inflater.inflate(R.layout.view_live_thumbnail_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveThumbnailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is img, not image, so a failure message after a missing view names img.
      id = R.id.img;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ViewLiveThumbnailItemBinding(rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
