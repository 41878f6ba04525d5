/*
 * Binds view_publish_video_view by inflating its views straight into a caller-given parent and
 * then binding that parent, so getRoot returns the parent itself. bind resolves five required
 * views in order, two ImageViews, an image, a status text and a progress bar, throwing with the
 * first missing id. There is no parentless inflate overload.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewPublishVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final SquareDraweeView picImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar uploadProgress;

  private ViewPublishVideoViewBinding(@NonNull View rootView, @NonNull ImageView deleteButton,
      @NonNull ImageView refreshButton, @NonNull SquareDraweeView picImage,
      @NonNull TextView statusText, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.refreshButton = refreshButton;
    this.picImage = picImage;
    this.statusText = statusText;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflation when parent is null, because the views are always attached into it
    // and it becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching form of inflate; its return value is dropped since parent is what gets bound.
    inflater.inflate(R.layout.view_publish_video_view, parent);
    // Lookups scan parent's children in order, so a parent already holding views with these ids
    // binds the first ones found.
    return bind(parent);
  }

  @NonNull
  public static ViewPublishVideoViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // On a miss control leaves the block with id set to that view, for example img_pic when both
    // buttons were found but the image was not.
    missingId: {
      id = R.id.btn_delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.img_pic;
      SquareDraweeView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // rootView is stored uncast as a View, so any parent type is accepted.
      return new ViewPublishVideoViewBinding(rootView, deleteButton, refreshButton, picImage,
          statusText, uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
