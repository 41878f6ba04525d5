/*
 * Binds a remote image view and an image view from a short-video thumbnail layout. The layout is
 * inflated into a caller's parent, that parent is bound as the root, and bind returns a holder
 * only once both IDs resolve below it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * A view binding class for the layout file view_thumbnail_short_video.xml.
 */
public final class ViewThumbnailShortVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView img;

  @NonNull
  public final ImageView shortVideoIcon;

  private ViewThumbnailShortVideoBinding(@NonNull View rootView, @NonNull RemoteDraweeView img,
      @NonNull ImageView shortVideoIcon) {
    this.rootView = rootView;
    this.img = img;
    this.shortVideoIcon = shortVideoIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThumbnailShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused with its argument name, since the inflater needs it to attach the
    // layout's views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_thumbnail_short_video, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewThumbnailShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // img is searched before short_video_icon. id keeps the ID of the first one not found, and
    // getResourceName turns it into the text of the exception.
    missingId: {
      id = R.id.img;
      RemoteDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
        break missingId;
      }

      return new ViewThumbnailShortVideoBinding(rootView, img, shortVideoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
