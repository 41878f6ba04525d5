/*
 * Wraps a root view and its one SquareDraweeView child with id img. bind throws a
 * NullPointerException naming that id when the child is absent. inflate attaches the layout to the
 * given parent and binds the parent, so the parent becomes the root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class TagMapImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView image;

  private TagMapImageViewBinding(@NonNull View rootView, @NonNull SquareDraweeView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagMapImageViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // There is only one lookup, so a break here always reports R.id.img.
    missingId: {
      id = R.id.img;
      SquareDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new TagMapImageViewBinding(rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TagMapImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is what lets bind find img under parent.
    inflater.inflate(R.layout.tag_map_image_view, parent);
    return bind(parent);
  }
}
