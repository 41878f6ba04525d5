/*
 * Binds a tag wall entry with eight children under one root: two ImageViews, a RelativeLayout
 * container, a ThreeShowViewsContainer_, two NiceEmojiTextViews, a description TextView and a
 * ViewStub. bind looks them up by id in declaration order and throws a NullPointerException naming
 * the first id it cannot find. inflate attaches the layout to the given parent and binds that
 * parent, so the parent is the root and the eight children are found beneath it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.tagdetail.view.ThreeShowViewsContainer_;

public final class TagWallNormalViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView poiImage;

  @NonNull
  public final ImageView personalTagImage;

  @NonNull
  public final RelativeLayout tagContainer;

  @NonNull
  public final ThreeShowViewsContainer_ showsView;

  @NonNull
  public final NiceEmojiTextView likedPhotosText;

  @NonNull
  public final NiceEmojiTextView tagText;

  @NonNull
  public final TextView tagDescText;

  /**
   * Holds the ViewStub as found at bind time. Once inflated, a ViewStub is replaced in its parent,
   * so this final field keeps pointing at the stub and not at the view it inflates.
   */
  @NonNull
  public final ViewStub shimmerStub;

  private TagWallNormalViewBinding(@NonNull View rootView, @NonNull ImageView poiImage,
      @NonNull ImageView personalTagImage, @NonNull RelativeLayout tagContainer,
      @NonNull ThreeShowViewsContainer_ showsView, @NonNull NiceEmojiTextView likedPhotosText,
      @NonNull NiceEmojiTextView tagText, @NonNull TextView tagDescText,
      @NonNull ViewStub shimmerStub) {
    this.rootView = rootView;
    this.poiImage = poiImage;
    this.personalTagImage = personalTagImage;
    this.tagContainer = tagContainer;
    this.showsView = showsView;
    this.likedPhotosText = likedPhotosText;
    this.tagText = tagText;
    this.tagDescText = tagDescText;
    this.shimmerStub = shimmerStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagWallNormalViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Eight lookups run one after another, each overwriting id first. With only viewstub_shimmer
    // missing, all seven earlier checks pass and the error names viewstub_shimmer.
    missingId: {
      id = R.id.img_poi;
      ImageView poiImage = ViewBindings.findChildViewById(rootView, id);
      if (poiImage == null) {
        break missingId;
      }

      id = R.id.personal_tag_img;
      ImageView personalTagImage = ViewBindings.findChildViewById(rootView, id);
      if (personalTagImage == null) {
        break missingId;
      }

      id = R.id.rl_tag_container;
      RelativeLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.shows_view;
      // The generic result is assigned to a ThreeShowViewsContainer_ variable, so a view with id
      // shows_view of another class fails with ClassCastException at this assignment.
      ThreeShowViewsContainer_ showsView = ViewBindings.findChildViewById(rootView, id);
      if (showsView == null) {
        break missingId;
      }

      id = R.id.tv_liked_photos;
      NiceEmojiTextView likedPhotosText = ViewBindings.findChildViewById(rootView, id);
      if (likedPhotosText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      NiceEmojiTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_tag_desc;
      TextView tagDescText = ViewBindings.findChildViewById(rootView, id);
      if (tagDescText == null) {
        break missingId;
      }

      id = R.id.viewstub_shimmer;
      ViewStub shimmerStub = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStub == null) {
        break missingId;
      }

      // The constructor only stores references and does no further checking.
      return new TagWallNormalViewBinding(rootView, poiImage, personalTagImage, tagContainer,
          showsView, likedPhotosText, tagText, tagDescText, shimmerStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TagWallNormalViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the layout's views to parent, which bind then searches.
    inflater.inflate(R.layout.tag_wall_normal_view, parent);
    return bind(parent);
  }
}
