/*
 * Binds a remote image view and an image view from a thumbnail layout that is inflated into a
 * caller's parent. The parent becomes the root returned by getRoot, and bind builds the holder
 * only when both views are found below it.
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
 * A view binding class for the layout file view_thumbnail_profile_living_item.xml.
 */
public final class ViewThumbnailProfileLivingItemBinding implements ViewBinding {
  /**
   * Holds the same view as the parent given to inflate, so the binding has no separate root of its
   * own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView img;

  @NonNull
  public final ImageView ivLive;

  private ViewThumbnailProfileLivingItemBinding(@NonNull View rootView,
      @NonNull RemoteDraweeView img, @NonNull ImageView ivLive) {
    this.rootView = rootView;
    this.img = img;
    this.ivLive = ivLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThumbnailProfileLivingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_thumbnail_profile_living_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewThumbnailProfileLivingItemBinding bind(@NonNull View rootView) {
    int id;
    // img is looked up before iv_live. Whichever is missing first stays in id and is named in the
    // NullPointerException, so a layout lacking both reports only img.
    missingId: {
      id = R.id.img;
      RemoteDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      return new ViewThumbnailProfileLivingItemBinding(rootView, img, ivLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
