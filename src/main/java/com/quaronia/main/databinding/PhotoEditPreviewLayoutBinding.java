/*
 * Binds the photo edit preview layout: a crop image view, a checkbox image, and a loading
 * container with its progress bar. inflate creates the tree and passes its root to bind. bind
 * finds the four children by id and exposes the root twice, as rootView for getRoot and as the
 * public rootLayout field. Any missing child stops binding with an exception naming its id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.crop.CropImageView;

public final class PhotoEditPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final RelativeLayout contentLoadingContainer;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressbar;

  @NonNull
  public final CropImageView ivContent;

  @NonNull
  public final RelativeLayout rootLayout;

  private PhotoEditPreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkbox, @NonNull RelativeLayout contentLoadingContainer,
      @NonNull ContentLoadingProgressBar contentLoadingProgressbar,
      @NonNull CropImageView ivContent, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contentLoadingContainer = contentLoadingContainer;
    this.contentLoadingProgressbar = contentLoadingProgressbar;
    this.ivContent = ivContent;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoEditPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached binding; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoEditPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attach is false. The addView below attaches
    // the view when attachToParent is true, and that path needs parent to be non-null.
    View root = inflater.inflate(R.layout.photo_edit_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoEditPreviewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Children are resolved in the order checkbox, content_loading_container,
    // content_loading_progressbar, iv_content. A null result jumps to the error path with id left
    // on the failing entry.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content_loading_container;
      RelativeLayout contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.content_loading_progressbar;
      ContentLoadingProgressBar contentLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      CropImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a looked-up child: findChildViewById searches only
      // below rootView, so the root's own id could not be found that way. rootLayout and rootView
      // are the same object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new PhotoEditPreviewLayoutBinding((RelativeLayout) rootView, checkbox,
          contentLoadingContainer, contentLoadingProgressbar, ivContent, rootLayout);
    }
    // id still holds the first failed lookup, and its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
