/*
 * Binds view_feed_live_preview_view, whose views are inflated straight into a caller's container
 * rather than under a root of their own. inflate requires a parent, adds the layout's views to it
 * and binds against that parent, so getRoot returns the caller's ViewGroup. bind finds a cover
 * image, a play icon container wrapped in its own nested binding, and an image view, and fails
 * with the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewFeedLivePreviewViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareDraweeView cover;

  @NonNull
  public final CommonIconPlay52Binding iconPlayContainer;

  @NonNull
  public final SquareDraweeView imgPic;

  private ViewFeedLivePreviewViewBinding(@NonNull View rootView,
      @NonNull SquareDraweeView cover, @NonNull CommonIconPlay52Binding iconPlayContainer,
      @NonNull SquareDraweeView imgPic) {
    this.rootView = rootView;
    this.cover = cover;
    this.iconPlayContainer = iconPlayContainer;
    this.imgPic = imgPic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedLivePreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the attach target and the root that gets bound, and there is no detached
    // form of this layout, so a null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_feed_live_preview_view, parent);
    // Binding parent means the lookups search all of parent's children, including any it held
    // before this inflate.
    return bind(parent);
  }

  @NonNull
  public static ViewFeedLivePreviewViewBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first missing view's id.
    int id;
    missingId: {
      id = R.id.cover;
      SquareDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon_play_container;
      View iconPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayContainer == null) {
        break missingId;
      }
      // The container view gets its own binding from CommonIconPlay52Binding.bind, built here
      // before img_pic is looked up. The field exposes that binding instead of the raw view.
      CommonIconPlay52Binding binding_iconPlayContainer = CommonIconPlay52Binding.bind(iconPlayContainer);

      id = R.id.img_pic;
      SquareDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new ViewFeedLivePreviewViewBinding(rootView, cover, binding_iconPlayContainer, imgPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
