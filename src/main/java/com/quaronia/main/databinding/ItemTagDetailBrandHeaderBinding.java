/*
 * Gives typed access to the root and nine children of the item_tag_detail_brand_header layout, so
 * callers use final fields instead of repeated ID lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind resolves each child by ID in a fixed order and only then calls
 * the private constructor, so an instance exists only when every child was found. When a child is
 * absent, bind throws a NullPointerException that names the first absent ID.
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
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar56View;

public final class ItemTagDetailBrandHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar56View avatarView;

  @NonNull
  public final RemoteDraweeView imageView;

  @NonNull
  public final View splitView;

  @NonNull
  public final TextView expandAllText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView ownText;

  @NonNull
  public final TextView picNumText;

  @NonNull
  public final NiceEmojiTextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * The constructor only stores references; its one caller is bind, so every field is known to be
   * non-null.
   */
  private ItemTagDetailBrandHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar56View avatarView, @NonNull RemoteDraweeView imageView,
      @NonNull View splitView, @NonNull TextView expandAllText, @NonNull TextView followText,
      @NonNull TextView ownText, @NonNull TextView picNumText,
      @NonNull NiceEmojiTextView titleText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.splitView = splitView;
    this.expandAllText = expandAllText;
    this.followText = followText;
    this.ownText = ownText;
    this.picNumText = picNumText;
    this.titleText = titleText;
    this.descText = descText;
  }

  /**
   * Narrows the return type to RelativeLayout; this is the same view that bind cast when the
   * instance was built.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagDetailBrandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's own layout attributes and nothing is
    // attached, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagDetailBrandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for parent's type,
    // while the adding is left to the next step.
    View root = inflater.inflate(R.layout.item_tag_detail_brand_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemTagDetailBrandHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Each lookup sets id before it searches, so at a break the variable holds the failing ID; if
    // tv_follow and tv_own are both absent, the break happens at tv_follow and only that ID is
    // reported.
    missingId: {
      id = R.id.avatar;
      // The result type is inferred from the variable, so a view with this ID that is not an
      // Avatar56View raises a ClassCastException here instead of the missing-view error.
      Avatar56View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.img;
      RemoteDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.split;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tv_expand_all;
      TextView expandAllText = ViewBindings.findChildViewById(rootView, id);
      if (expandAllText == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_own;
      TextView ownText = ViewBindings.findChildViewById(rootView, id);
      if (ownText == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      TextView picNumText = ViewBindings.findChildViewById(rootView, id);
      if (picNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ItemTagDetailBrandHeaderBinding((RelativeLayout) rootView, avatarView, imageView,
          splitView, expandAllText, followText, ownText, picNumText, titleText, descText);
    }
    // getResourceName gives the ID's package:type/name form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
