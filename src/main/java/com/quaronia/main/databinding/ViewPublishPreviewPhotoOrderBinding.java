/*
 * Binds view_publish_preview_photo_order, a RelativeLayout holding a delete button and a remote
 * image, both required. The inflate overloads feed the inflated root to bind, which finds the two
 * ids in order and throws naming the first missing one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ViewPublishPreviewPhotoOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final RemoteDraweeView image;

  private ViewPublishPreviewPhotoOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull RemoteDraweeView image) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishPreviewPhotoOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-typed LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishPreviewPhotoOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only types the root's LayoutParams; attachToParent triggers addView
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_publish_preview_photo_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishPreviewPhotoOrderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A missing view breaks to the throw with id naming it; when both are absent btn_delete is
    // named, because it is checked first.
    missingId: {
      id = R.id.btn_delete;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.img;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, otherwise ClassCastException.
      return new ViewPublishPreviewPhotoOrderBinding((RelativeLayout) rootView, deleteButton, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
