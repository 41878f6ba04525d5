/*
 * Binds the view_profile_recommend_user_item layout: an avatar, a follow button, two emoji text
 * views for name and description, and a user info container under a RelativeLayout root. The
 * follow button is bound as a nested layout: bind finds its root view and hands it to
 * BtnFollowSmallBinding.bind, storing that nested binding rather than the view. Any missing
 * required view ends bind with a NullPointerException naming its ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView_;

public final class ViewProfileRecommendUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final BtnFollowSmallBinding btnFollow;

  @NonNull
  public final NiceEmojiTextView description;

  @NonNull
  public final NiceEmojiTextView name;

  @NonNull
  public final RelativeLayout userInfoContainer;

  private ViewProfileRecommendUserItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView_ avatar, @NonNull BtnFollowSmallBinding btnFollow,
      @NonNull NiceEmojiTextView description, @NonNull NiceEmojiTextView name,
      @NonNull RelativeLayout userInfoContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.description = description;
    this.name = name;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileRecommendUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileRecommendUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; with attachToParent true the view is
    // added below, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_profile_recommend_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileRecommendUserItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception names the first view that was missing.
    missingId: {
      id = R.id.avatar;
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      // Looked up as a plain View because its children are bound by BtnFollowSmallBinding rather
      // than here.
      View btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }
      // The nested bind runs before description, name and user_Info_Container are checked, so it
      // still happens when one of those is missing and this bind throws.
      BtnFollowSmallBinding binding_btnFollow = BtnFollowSmallBinding.bind(btnFollow);

      id = R.id.description;
      NiceEmojiTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The ID keeps its mixed-case name user_Info_Container, while the field is
      // userInfoContainer.
      id = R.id.user_Info_Container;
      RelativeLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      return new ViewProfileRecommendUserItemBinding((RelativeLayout) rootView, avatar,
          binding_btnFollow, description, name, userInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
