/*
 * Gives typed access to the nine child views of the three-show-views container: three groups, each
 * of a RemoteDraweeView, a RelativeLayout and an ImageView, in numbered slots. A caller gets an
 * instance from inflate, which adds the layout's views into an existing parent and binds against
 * that parent, or from bind on a view that already holds the children. bind looks up every child
 * by id and either builds the binding or throws naming the first id it could not find, so a
 * returned binding never holds a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ThreeShowViewsContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView hotUserDraweeView;

  @NonNull
  public final RemoteDraweeView hotUserDraweeView2;

  @NonNull
  public final RemoteDraweeView hotUserDraweeView3;

  @NonNull
  public final RelativeLayout hotUserPhotoVideoLayout;

  @NonNull
  public final RelativeLayout hotUserPhotoVideoLayout2;

  @NonNull
  public final RelativeLayout hotUserPhotoVideoLayout3;

  @NonNull
  public final ImageView hotUserVideoImage;

  @NonNull
  public final ImageView hotUserVideoImage2;

  @NonNull
  public final ImageView hotUserVideoImage3;

  /**
   * Only bind calls this, and only after every view has been found, so no argument here is null.
   */
  private ThreeShowViewsContainerBinding(@NonNull View rootView,
      @NonNull RemoteDraweeView hotUserDraweeView, @NonNull RemoteDraweeView hotUserDraweeView2,
      @NonNull RemoteDraweeView hotUserDraweeView3, @NonNull RelativeLayout hotUserPhotoVideoLayout,
      @NonNull RelativeLayout hotUserPhotoVideoLayout2,
      @NonNull RelativeLayout hotUserPhotoVideoLayout3, @NonNull ImageView hotUserVideoImage,
      @NonNull ImageView hotUserVideoImage2, @NonNull ImageView hotUserVideoImage3) {
    this.rootView = rootView;
    this.hotUserDraweeView = hotUserDraweeView;
    this.hotUserDraweeView2 = hotUserDraweeView2;
    this.hotUserDraweeView3 = hotUserDraweeView3;
    this.hotUserPhotoVideoLayout = hotUserPhotoVideoLayout;
    this.hotUserPhotoVideoLayout2 = hotUserPhotoVideoLayout2;
    this.hotUserPhotoVideoLayout3 = hotUserPhotoVideoLayout3;
    this.hotUserVideoImage = hotUserVideoImage;
    this.hotUserVideoImage2 = hotUserVideoImage2;
    this.hotUserVideoImage3 = hotUserVideoImage3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent. The two-argument inflate attaches the layout's views to
   * parent, and bind then runs on parent itself, so getRoot returns the caller's parent rather
   * than a view created from the layout.
   */
  @NonNull
  public static ThreeShowViewsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the argument name before anything is inflated, because the layout is added to
    // parent and bind searches from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.three_show_views_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ThreeShowViewsContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the view that
    // was not found. For example, if the first drawee view is present but
    // tag_hot_user_drawee_view_2 is absent, the checks stop at the second step with that id. The
    // order of the steps decides which id is reported when several are missing.
    missingId: {
      id = R.id.tag_hot_user_drawee_view;
      RemoteDraweeView hotUserDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (hotUserDraweeView == null) {
        break missingId;
      }

      id = R.id.tag_hot_user_drawee_view_2;
      RemoteDraweeView hotUserDraweeView2 = ViewBindings.findChildViewById(rootView, id);
      if (hotUserDraweeView2 == null) {
        break missingId;
      }

      id = R.id.tag_hot_user_drawee_view_3;
      RemoteDraweeView hotUserDraweeView3 = ViewBindings.findChildViewById(rootView, id);
      if (hotUserDraweeView3 == null) {
        break missingId;
      }

      id = R.id.tag_hot_user_photo_video_layout;
      RelativeLayout hotUserPhotoVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotUserPhotoVideoLayout == null) {
        break missingId;
      }

      id = R.id.tag_hot_user_photo_video_layout_2;
      RelativeLayout hotUserPhotoVideoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (hotUserPhotoVideoLayout2 == null) {
        break missingId;
      }

      id = R.id.tag_hot_user_photo_video_layout_3;
      RelativeLayout hotUserPhotoVideoLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (hotUserPhotoVideoLayout3 == null) {
        break missingId;
      }

      id = R.id.tag_hot_user_video_image;
      ImageView hotUserVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (hotUserVideoImage == null) {
        break missingId;
      }

      id = R.id.tag_hot_user_video_image_2;
      ImageView hotUserVideoImage2 = ViewBindings.findChildViewById(rootView, id);
      if (hotUserVideoImage2 == null) {
        break missingId;
      }

      id = R.id.tag_hot_user_video_image_3;
      ImageView hotUserVideoImage3 = ViewBindings.findChildViewById(rootView, id);
      if (hotUserVideoImage3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ThreeShowViewsContainerBinding(rootView, hotUserDraweeView, hotUserDraweeView2,
          hotUserDraweeView3, hotUserPhotoVideoLayout, hotUserPhotoVideoLayout2,
          hotUserPhotoVideoLayout3, hotUserVideoImage, hotUserVideoImage2, hotUserVideoImage3);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; bind signals failure only by throwing and never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
