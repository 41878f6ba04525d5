/*
 * Binds the photo map image views into a caller-supplied parent. inflate adds the layout's views
 * into parent, and parent itself becomes the binding's root. bind then resolves the arrow,
 * background and source image views and the number text view under that root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PhotoMapImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView imgNum;

  @NonNull
  public final ImageView imgSrc;

  private PhotoMapImageViewBinding(@NonNull View rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgBackground, @NonNull TextView imgNum, @NonNull ImageView imgSrc) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgBackground = imgBackground;
    this.imgNum = imgNum;
    this.imgSrc = imgSrc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoMapImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, unlike in detached inflates, because it is both the inflate target
    // and the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.photo_map_image_view, parent);
    // Lookups run under parent, so if parent already held a child with one of these ids in an
    // earlier position, that child would be returned instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static PhotoMapImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_num;
      TextView imgNum = ViewBindings.findChildViewById(rootView, id);
      if (imgNum == null) {
        break missingId;
      }

      id = R.id.img_src;
      ImageView imgSrc = ViewBindings.findChildViewById(rootView, id);
      if (imgSrc == null) {
        break missingId;
      }

      return new PhotoMapImageViewBinding(rootView, imgArrow, imgBackground, imgNum, imgSrc);
    }
    // id is the first of img_arrow, img_background, img_num, img_src that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
