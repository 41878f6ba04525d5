/*
 * Binds the four child views of a thumbnail item: a remote image view, two image views and a text
 * view. inflate adds the layout's views straight into the given parent and binds against it, so
 * getRoot returns that parent. bind can also be called alone on a view that already holds these
 * children. A binding is built only when all four IDs resolve.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * A view binding class for the layout file view_thumbnail_item.xml.
 */
public final class ViewThumbnailItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView img;

  @NonNull
  public final ImageView ivAudit;

  @NonNull
  public final ImageView shortVideoIcon;

  @NonNull
  public final TextView txtMultiPhoto;

  private ViewThumbnailItemBinding(@NonNull View rootView, @NonNull RemoteDraweeView img,
      @NonNull ImageView ivAudit, @NonNull ImageView shortVideoIcon,
      @NonNull TextView txtMultiPhoto) {
    this.rootView = rootView;
    this.img = img;
    this.ivAudit = ivAudit;
    this.shortVideoIcon = shortVideoIcon;
    this.txtMultiPhoto = txtMultiPhoto;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the annotation alone does not stop a null parent reaching the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it, which is why bind receives
    // parent directly.
    inflater.inflate(R.layout.view_thumbnail_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewThumbnailItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img, iv_audit, short_video_icon, txt_multi_photo. If iv_audit is
    // missing, for example, id still holds its value after the break, the exception names it, and
    // the last two are never searched.
    missingId: {
      id = R.id.img;
      RemoteDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_audit;
      ImageView ivAudit = ViewBindings.findChildViewById(rootView, id);
      if (ivAudit == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
        break missingId;
      }

      id = R.id.txt_multi_photo;
      TextView txtMultiPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiPhoto == null) {
        break missingId;
      }

      return new ViewThumbnailItemBinding(rootView, img, ivAudit, shortVideoIcon, txtMultiPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
