/*
 * Binds the eleven child views of the view_tag_avatar_with_name_unified_view layout: an avatar,
 * five text views, two image buttons, two relative-layout containers and a OneImgTagView. inflate
 * adds the layout into the given parent and binds the parent, so getRoot returns that parent. bind
 * looks the views up in the fixed order of its checks and returns a binding only when all eleven
 * are found. The first one missing stops the search and becomes the id named in the thrown
 * NullPointerException.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.views.avatars.AvatarView_;

public final class ViewTagAvatarWithNameUnifiedViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final ImageButton zanButton;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final RelativeLayout praiseContainer;

  @NonNull
  public final TextView descText;

  @NonNull
  public final OneImgTagView imgContainer;

  @NonNull
  public final ImageButton commentButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView zansNum;

  @NonNull
  public final TextView zansNumBak;

  private ViewTagAvatarWithNameUnifiedViewBinding(@NonNull View rootView,
      @NonNull AvatarView_ avatar, @NonNull ImageButton zanButton,
      @NonNull RelativeLayout commentContainer, @NonNull RelativeLayout praiseContainer,
      @NonNull TextView descText, @NonNull OneImgTagView imgContainer,
      @NonNull ImageButton commentButton, @NonNull TextView nameText,
      @NonNull TextView commentText, @NonNull TextView zansNum, @NonNull TextView zansNumBak) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.zanButton = zanButton;
    this.commentContainer = commentContainer;
    this.praiseContainer = praiseContainer;
    this.descText = descText;
    this.imgContainer = imgContainer;
    this.commentButton = commentButton;
    this.nameText = nameText;
    this.commentText = commentText;
    this.zansNum = zansNum;
    this.zansNumBak = zansNumBak;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagAvatarWithNameUnifiedViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Each step stores the id before the lookup so that, on a break, id identifies the missing
    // view. If only iv_comment is absent, the six earlier lookups succeed, the last four never
    // run, and the message names iv_comment.
    missingId: {
      id = R.id.avatar;
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_zan;
      ImageButton zanButton = ViewBindings.findChildViewById(rootView, id);
      if (zanButton == null) {
        break missingId;
      }

      id = R.id.container_comment;
      RelativeLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.container_praise;
      RelativeLayout praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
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

      id = R.id.iv_comment;
      ImageButton commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.txt_zans_num;
      TextView zansNum = ViewBindings.findChildViewById(rootView, id);
      if (zansNum == null) {
        break missingId;
      }

      id = R.id.txt_zans_num_bak;
      TextView zansNumBak = ViewBindings.findChildViewById(rootView, id);
      if (zansNumBak == null) {
        break missingId;
      }

      return new ViewTagAvatarWithNameUnifiedViewBinding(rootView, avatar, zanButton,
          commentContainer, praiseContainer, descText, imgContainer, commentButton, nameText,
          commentText, zansNum, zansNumBak);
    }
    // getResourceName gives the package-qualified name of the id, so the message shows the missing
    // view's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTagAvatarWithNameUnifiedViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation is not enforced at run time; a null parent would
    // leave the inflated views attached to nothing, and bind would have no root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tag_avatar_with_name_unified_view, parent);
    return bind(parent);
  }
}
