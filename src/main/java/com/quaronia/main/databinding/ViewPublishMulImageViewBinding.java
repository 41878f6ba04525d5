/*
 * Binds view_publish_mul_image_view, whose views are inflated directly into a caller-supplied
 * parent. The single inflate overload therefore both attaches and binds the parent, so getRoot
 * returns that parent. bind looks up the two image buttons, the image, the status text and the
 * progress bar in order and throws naming the first one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewPublishMulImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final SquareDraweeView picImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar uploadProgress;

  private ViewPublishMulImageViewBinding(@NonNull View rootView,
      @NonNull ImageButton deleteButton, @NonNull ImageButton refreshButton,
      @NonNull SquareDraweeView picImage, @NonNull TextView statusText,
      @NonNull ProgressBar uploadProgress) {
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
  public static ViewPublishMulImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws before inflation, since this overload always attaches into parent
    // and then binds parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the inflated views to parent; the return value is ignored
    // because bind works on parent.
    inflater.inflate(R.layout.view_publish_mul_image_view, parent);
    // Lookups run over all children of parent, so if it already contains views with the same ids
    // from another inflation, the earliest match in child order is bound.
    return bind(parent);
  }

  @NonNull
  public static ViewPublishMulImageViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A miss breaks to the throw below with id naming that view; btn_delete is reported first when
    // several are absent.
    missingId: {
      id = R.id.btn_delete;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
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

      // No cast is needed because the root is kept as a plain View.
      return new ViewPublishMulImageViewBinding(rootView, deleteButton, refreshButton, picImage,
          statusText, uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
