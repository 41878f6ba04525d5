/*
 * Binds the two views of the nice_media_player_loading_view layout, a RemoteDraweeView mask and a
 * ScrollingImageView. inflate places the layout's views inside the given parent and binds parent
 * itself, so getRoot returns the caller's container rather than a new root. bind looks up both
 * children by ID and throws, naming the absent ID, if either is missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.ScrollingImageView;

public final class NiceMediaPlayerLoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView mask;

  @NonNull
  public final ScrollingImageView scrollingImageView;

  private NiceMediaPlayerLoadingViewBinding(@NonNull View rootView,
      @NonNull RemoteDraweeView mask, @NonNull ScrollingImageView scrollingImageView) {
    this.rootView = rootView;
    this.mask = mask;
    this.scrollingImageView = scrollingImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the inflated views are always added to parent
   * and parent becomes the root.
   */
  @NonNull
  public static NiceMediaPlayerLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException naming parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no flag, the inflater attaches the inflated views to parent
    // straight away.
    inflater.inflate(R.layout.nice_media_player_loading_view, parent);
    // Binds parent rather than the inflated view, so the child lookups search everything parent
    // holds, including any children it had before this call.
    return bind(parent);
  }

  @NonNull
  public static NiceMediaPlayerLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // If mask is missing, id is still R.id.mask when the block exits, and that name appears in the
    // exception.
    missingId: {
      id = R.id.mask;
      RemoteDraweeView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.scrolling_imageview;
      ScrollingImageView scrollingImageView = ViewBindings.findChildViewById(rootView, id);
      if (scrollingImageView == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container type works as the root.
      return new NiceMediaPlayerLoadingViewBinding(rootView, mask, scrollingImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
