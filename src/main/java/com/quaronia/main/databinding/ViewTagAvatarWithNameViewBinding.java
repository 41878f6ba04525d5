/*
 * Binds the eight child views of the view_tag_avatar_with_name_view layout, including a
 * MicroAvatar_, a OneImgTagView, a divider and a user container. inflate adds the layout into the
 * given non-null parent and binds the parent, making it the binding root. bind checks the ids in a
 * fixed order and throws a NullPointerException that names the first one it cannot find; otherwise
 * every field is filled.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.avatars.MicroAvatar_;

public final class ViewTagAvatarWithNameViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MicroAvatar_ avatar;

  @NonNull
  public final TextView descText;

  @NonNull
  public final OneImgTagView imgContainer;

  /**
   * A plain View found under R.id.line; only its presence is checked, not its class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final RelativeLayout userContainer;

  private ViewTagAvatarWithNameViewBinding(@NonNull View rootView, @NonNull MicroAvatar_ avatar,
      @NonNull TextView descText, @NonNull OneImgTagView imgContainer, @NonNull View divider,
      @NonNull TextView nameText, @NonNull TextView commentText, @NonNull TextView likeText,
      @NonNull RelativeLayout userContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.descText = descText;
    this.imgContainer = imgContainer;
    this.divider = divider;
    this.nameText = nameText;
    this.commentText = commentText;
    this.likeText = likeText;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagAvatarWithNameViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // A null from any lookup leaves id at that lookup's value and jumps past the return. For
    // example, with line absent, avatar, desc and img_container are found first and the message
    // names line.
    missingId: {
      id = R.id.avatar;
      MicroAvatar_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.img_container;
      OneImgTagView imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txt_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.txt_like;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      // Last lookup: once user_container is found the binding is built, so all eight fields are
      // non-null for any instance bind returns.
      id = R.id.user_container;
      RelativeLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      return new ViewTagAvatarWithNameViewBinding(rootView, avatar, descText, imgContainer, divider,
          nameText, commentText, likeText, userContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTagAvatarWithNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call adds the new views to parent. Its return value is
    // ignored because bind searches under parent instead.
    inflater.inflate(R.layout.view_tag_avatar_with_name_view, parent);
    return bind(parent);
  }
}
