/*
 * Binds a live thumbnail layout whose root is a RelativeLayout holding an image view and a text
 * view. inflate creates a new root and attaches it to a parent only on request. bind finds both
 * children, then casts the given view to RelativeLayout before storing it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * A view binding class for the layout file view_thumbnailview_live_v2.xml.
 */
public final class ViewThumbnailviewLiveV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView thumbnailLiveNum;

  private ViewThumbnailviewLiveV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playBtn, @NonNull TextView thumbnailLiveNum) {
    this.rootView = rootView;
    this.playBtn = playBtn;
    this.thumbnailLiveNum = thumbnailLiveNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThumbnailviewLiveV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThumbnailviewLiveV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the step below does the adding. attachToParent may be true only when parent is
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_thumbnailview_live_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThumbnailviewLiveV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.thumbnail_live_num;
      TextView thumbnailLiveNum = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLiveNum == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other view type raises
      // ClassCastException after the child lookups succeed.
      return new ViewThumbnailviewLiveV2Binding((RelativeLayout) rootView, playBtn,
          thumbnailLiveNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
