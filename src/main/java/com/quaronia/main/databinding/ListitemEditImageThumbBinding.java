/*
 * Binds the thumbnail item layout, rooted in a RelativeLayout, to its image child and to a second
 * RelativeLayout found by id. Both inflate overloads end in bind, which looks up the two children
 * in turn and throws naming the first one that is absent.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ListitemEditImageThumbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView imageThumbView;

  /**
   * A descendant of the root located by R.id.rv_image_thumb_view_selected, so it is a separate
   * view from rootView.
   */
  @NonNull
  public final RelativeLayout selectedOverlay;

  private ListitemEditImageThumbBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView imageThumbView, @NonNull RelativeLayout selectedOverlay) {
    this.rootView = rootView;
    this.imageThumbView = imageThumbView;
    this.selectedOverlay = selectedOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemEditImageThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemEditImageThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below; the parent here only supplies layout params, and
    // attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.listitem_edit_image_thumb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemEditImageThumbBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.image_thumb_view;
      RemoteDraweeView imageThumbView = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbView == null) {
        break missingId;
      }

      // Checked second: if both ids are absent the message names image_thumb_view, since the first
      // failure stops the lookups.
      id = R.id.rv_image_thumb_view_selected;
      RelativeLayout selectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectedOverlay == null) {
        break missingId;
      }

      // Both children are non-null here; the root cast throws ClassCastException if the layout's
      // root is some other view type.
      return new ListitemEditImageThumbBinding((RelativeLayout) rootView, imageThumbView,
          selectedOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
