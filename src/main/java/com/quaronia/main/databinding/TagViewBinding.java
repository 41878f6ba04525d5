/*
 * Binds a RelativeLayout root holding a follow Button and a SquareDraweeView background. The
 * three-argument inflate never lets the inflater attach the view; it adds the view to parent by
 * hand only when attachToParent is true. bind then looks up btn_follow and tag_bg in that order
 * and throws a NullPointerException naming the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class TagViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final SquareDraweeView tagBackground;

  private TagViewBinding(@NonNull RelativeLayout rootView, @NonNull Button followButton,
      @NonNull SquareDraweeView tagBackground) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.tagBackground = tagBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false still gives the root layout params from parent.
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_follow;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.tag_bg;
      SquareDraweeView tagBackground = ViewBindings.findChildViewById(rootView, id);
      if (tagBackground == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after both lookups succeed, so a missing child is
      // reported before a wrong root type is.
      return new TagViewBinding((RelativeLayout) rootView, followButton, tagBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
