/*
 * Binds a gallery item layout whose root RelativeLayout holds one required SquareDraweeView. The
 * inflate overloads create the tree and pass it to bind, which looks up the image child and builds
 * the instance, throwing a NullPointerException that names the id if the child is missing.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewPhotoGalleryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView image;

  /**
   * Same object as the root; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private ViewPhotoGalleryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView image, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.image = image;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. If attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.view_photo_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoGalleryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      SquareDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is the item layout, so it is cast rather than searched for; a root of any other
      // type fails with ClassCastException.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new ViewPhotoGalleryItemBinding((RelativeLayout) rootView, image, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
