/*
 * Binds the views of a gallery list item so callers reach them through typed final fields. The
 * inflate overloads build the tree from R.layout.listitem_nice_photo_gallery_with_bg and pass it
 * to bind. bind can also bind an already inflated tree. The root is exposed twice, through getRoot
 * and as rootContainer. The six other children are required, and the first one missing stops
 * binding with a NullPointerException naming its id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ListitemNicePhotoGalleryWithBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RemoteDraweeView image;

  /**
   * It is typed as a plain View, so a view of any class carrying the mask id satisfies the lookup.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView selectTextview;

  @NonNull
  public final RelativeLayout selectTextviewContainer;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final RelativeLayout videoInfo;

  private ListitemNicePhotoGalleryWithBgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull RemoteDraweeView image, @NonNull View mask,
      @NonNull TextView selectTextview, @NonNull RelativeLayout selectTextviewContainer,
      @NonNull TextView videoDuration, @NonNull RelativeLayout videoInfo) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.image = image;
    this.mask = mask;
    this.selectTextview = selectTextview;
    this.selectTextviewContainer = selectTextviewContainer;
    this.videoDuration = videoDuration;
    this.videoInfo = videoInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemNicePhotoGalleryWithBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNicePhotoGalleryWithBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added separately. A true attachToParent
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.listitem_nice_photo_gallery_with_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNicePhotoGalleryWithBgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is checked, and no missing-id message appears.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.image;
      // The lookup result is cast to the declared type on assignment. A view of another class
      // under this id therefore throws ClassCastException instead of being reported as missing.
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.select_textview;
      TextView selectTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectTextview == null) {
        break missingId;
      }

      id = R.id.select_textview_container;
      // Lookups run in id-name order. If both select_textview and video_info were absent, the
      // message would name only select_textview.
      RelativeLayout selectTextviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectTextviewContainer == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_info;
      RelativeLayout videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      // Root and rootContainer receive the same object, cast a second time here.
      return new ListitemNicePhotoGalleryWithBgBinding((RelativeLayout) rootView, rootContainer,
          image, mask, selectTextview, selectTextviewContainer, videoDuration, videoInfo);
    }
    // The name comes from the id of the lookup that failed, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
