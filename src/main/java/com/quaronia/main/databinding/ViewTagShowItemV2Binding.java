/*
 * Binds the eight child views of a tag-show item layout to typed public fields. inflate adds the
 * layout's views straight into a caller's parent, so that parent becomes the root. bind then looks
 * up each child by ID below the root and builds the holder only if all eight are found. Callers
 * keep the binding and read its fields instead of repeating findViewById.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.tagdetail.view.TagShowItemAvatarView_;

/**
 * A view binding class for the layout file view_tag_show_item_v2.xml.
 */
public final class ViewTagShowItemV2Binding implements ViewBinding {
  /**
   * Holds the view the children were found under; after inflate this is the parent passed in, not
   * a new view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OneImgTagView imgContainer;

  @NonNull
  public final TagShowItemAvatarView_ imgTagShowAvatar;

  @NonNull
  public final ImageButton imgTagShowLike;

  @NonNull
  public final ImageView imgTagShowUserV;

  @NonNull
  public final LinearLayout layoutTagShowName;

  @NonNull
  public final RelativeLayout layoutTagShowZan;

  @NonNull
  public final TextView txtTagShowUserDesc;

  @NonNull
  public final TextView txtTagShowUserName;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ViewTagShowItemV2Binding(@NonNull View rootView, @NonNull OneImgTagView imgContainer,
      @NonNull TagShowItemAvatarView_ imgTagShowAvatar, @NonNull ImageButton imgTagShowLike,
      @NonNull ImageView imgTagShowUserV, @NonNull LinearLayout layoutTagShowName,
      @NonNull RelativeLayout layoutTagShowZan, @NonNull TextView txtTagShowUserDesc,
      @NonNull TextView txtTagShowUserName) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.imgTagShowAvatar = imgTagShowAvatar;
    this.imgTagShowLike = imgTagShowLike;
    this.imgTagShowUserV = imgTagShowUserV;
    this.layoutTagShowName = layoutTagShowName;
    this.layoutTagShowZan = layoutTagShowZan;
    this.txtTagShowUserDesc = txtTagShowUserDesc;
    this.txtTagShowUserName = txtTagShowUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagShowItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails early with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent and
    // returns parent, so the result is not kept.
    inflater.inflate(R.layout.view_tag_show_item_v2, parent);
    // Binding against parent makes the lookups search the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static ViewTagShowItemV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id holding the
    // first view that was not found; the lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.img_container;
      OneImgTagView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_tag_show_avatar;
      TagShowItemAvatarView_ imgTagShowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgTagShowAvatar == null) {
        break missingId;
      }

      id = R.id.img_tag_show_like;
      ImageButton imgTagShowLike = ViewBindings.findChildViewById(rootView, id);
      if (imgTagShowLike == null) {
        break missingId;
      }

      id = R.id.img_tag_show_user_v;
      ImageView imgTagShowUserV = ViewBindings.findChildViewById(rootView, id);
      if (imgTagShowUserV == null) {
        break missingId;
      }

      id = R.id.layout_tag_show_name;
      LinearLayout layoutTagShowName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagShowName == null) {
        break missingId;
      }

      id = R.id.layout_tag_show_zan;
      RelativeLayout layoutTagShowZan = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagShowZan == null) {
        break missingId;
      }

      id = R.id.txt_tag_show_user_desc;
      TextView txtTagShowUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtTagShowUserDesc == null) {
        break missingId;
      }

      id = R.id.txt_tag_show_user_name;
      TextView txtTagShowUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtTagShowUserName == null) {
        break missingId;
      }

      return new ViewTagShowItemV2Binding(rootView, imgContainer, imgTagShowAvatar, imgTagShowLike,
          imgTagShowUserV, layoutTagShowName, layoutTagShowZan, txtTagShowUserDesc,
          txtTagShowUserName);
    }
    // For example, if img_container and img_tag_show_avatar are found but img_tag_show_like is
    // not, the message names img_tag_show_like and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
