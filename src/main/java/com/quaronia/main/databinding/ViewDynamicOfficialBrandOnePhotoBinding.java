/*
 * Binds the seven views of the view_dynamic_official_brand_one_photo layout, including a brand
 * photo inside its own RelativeLayout and a short video icon. inflate puts the layout's views
 * directly into the caller's parent, then binds that parent, so the parent is the root and its
 * children are searched. bind looks up each id in order and builds the binding only when every
 * view is present. Otherwise it throws a NullPointerException with the resource name of the first
 * absent id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewDynamicOfficialBrandOnePhotoBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view is handed to bind, typed as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final RelativeLayout brandLayout;

  /**
   * A SimpleDraweeView from the image library, bound from id sdv_official_brand_photo.
   */
  @NonNull
  public final SimpleDraweeView brandPhoto;

  @NonNull
  public final ImageView shortVideoIcon;

  @NonNull
  public final NiceEmojiTextView descText;

  @NonNull
  public final TextView timeText;

  private ViewDynamicOfficialBrandOnePhotoBinding(@NonNull View rootView,
      @NonNull Avatar40View avatarView, @NonNull ImageView brandImage,
      @NonNull RelativeLayout brandLayout, @NonNull SimpleDraweeView brandPhoto,
      @NonNull ImageView shortVideoIcon, @NonNull NiceEmojiTextView descText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.brandImage = brandImage;
    this.brandLayout = brandLayout;
    this.brandPhoto = brandPhoto;
    this.shortVideoIcon = shortVideoIcon;
    this.descText = descText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicOfficialBrandOnePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to parent, and parent, not the inflater's result, is what
    // bind searches. A null parent is rejected first, because nothing would be attached to it.
    inflater.inflate(R.layout.view_dynamic_official_brand_one_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDynamicOfficialBrandOnePhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.img_official_recommend_brand;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      // The id keeps the sdv_ prefix but is typed RelativeLayout. findChildViewById casts to the
      // declared type, so a different view type under this id throws ClassCastException on this
      // assignment.
      id = R.id.sdv_official_brand_layout;
      RelativeLayout brandLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandLayout == null) {
        break missingId;
      }

      id = R.id.sdv_official_brand_photo;
      SimpleDraweeView brandPhoto = ViewBindings.findChildViewById(rootView, id);
      if (brandPhoto == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The argument order must follow the constructor. brandImage and shortVideoIcon are both
      // ImageViews, so swapping them would compile and bind the wrong views.
      return new ViewDynamicOfficialBrandOnePhotoBinding(rootView, avatarView, brandImage,
          brandLayout, brandPhoto, shortVideoIcon, descText, timeText);
    }
    // Only reached through a break, with id left on the failed lookup. For example, a missing
    // short_video_icon gives a message ending in id/short_video_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
