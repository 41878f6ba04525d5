/*
 * Binds a header made of an indicator ImageView, an info RelativeLayout, a RemoteDraweeView tag
 * image and a NiceEmojiTextView tag name, all found by id under one root. bind checks them in that
 * order and throws a NullPointerException naming the first missing id. inflate attaches the layout
 * to the given parent and binds the parent, so getRoot returns the parent.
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
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class TagWallAlbumHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView indicatorImage;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final RemoteDraweeView tagImage;

  @NonNull
  public final NiceEmojiTextView tagNameText;

  private TagWallAlbumHeaderViewBinding(@NonNull View rootView, @NonNull ImageView indicatorImage,
      @NonNull RelativeLayout infoContainer, @NonNull RemoteDraweeView tagImage,
      @NonNull NiceEmojiTextView tagNameText) {
    this.rootView = rootView;
    this.indicatorImage = indicatorImage;
    this.infoContainer = infoContainer;
    this.tagImage = tagImage;
    this.tagNameText = tagNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagWallAlbumHeaderViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If indicator is present but rl_info_container is not, id holds R.id.rl_info_container at the
    // break, and the lookups for tag_img and tag_name never run.
    missingId: {
      id = R.id.indicator;
      ImageView indicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImage == null) {
        break missingId;
      }

      id = R.id.rl_info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.tag_img;
      RemoteDraweeView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tag_name;
      NiceEmojiTextView tagNameText = ViewBindings.findChildViewById(rootView, id);
      if (tagNameText == null) {
        break missingId;
      }

      // This is reached only when all four children are found.
      return new TagWallAlbumHeaderViewBinding(rootView, indicatorImage, infoContainer, tagImage,
          tagNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TagWallAlbumHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before any inflation, with a NullPointerException whose message is
    // just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here is required: bind searches parent for the four ids, and the view returned by
    // inflate is ignored.
    inflater.inflate(R.layout.tag_wall_album_header_view, parent);
    return bind(parent);
  }
}
