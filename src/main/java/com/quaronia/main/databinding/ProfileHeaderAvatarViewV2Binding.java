/*
 * Binds the profile_header_avatar_view_v2 layout. inflate builds the view tree from that layout
 * and hands it to bind. bind finds nine required descendants by id and stores them, together with
 * the RelativeLayout root, in final fields. bind either returns a fully populated binding or
 * throws an exception naming the first id it could not find, so callers can use every field
 * without null checks.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.profile.ProfileRecommendFriendViewV2_;

public final class ProfileHeaderAvatarViewV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final ProfileRecommendFriendViewV2_ profileRecommendView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFollow;

  private ProfileHeaderAvatarViewV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView ivAvatar, @NonNull ImageView ivLiving,
      @NonNull ImageView ivRecommend, @NonNull LinearLayout llMenu,
      @NonNull ProfileRecommendFriendViewV2_ profileRecommendView, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvChat, @NonNull TextView tvEdit, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLiving = ivLiving;
    this.ivRecommend = ivRecommend;
    this.llMenu = llMenu;
    this.profileRecommendView = profileRecommendView;
    this.rlTop = rlTop;
    this.tvChat = tvChat;
    this.tvEdit = tvEdit;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderAvatarViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached and has no layout params from a container, so the caller must place
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderAvatarViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching happens once, through addView below; parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.profile_header_avatar_view_v2, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderAvatarViewV2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the missing view.
    // Lookups run in field order and stop at the first null, e.g. a missing iv_avatar is reported
    // even if tv_follow is also missing.
    missingId: {
      id = R.id.iv_avatar;
      RemoteDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_living;
      ImageView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.profile_recommend_view;
      // The lookup casts to the declared custom view type. A view with this id but another class
      // fails with ClassCastException, not with the missing-view exception below.
      ProfileRecommendFriendViewV2_ profileRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (profileRecommendView == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed. A layout whose root is not a
      // RelativeLayout throws ClassCastException here.
      return new ProfileHeaderAvatarViewV2Binding((RelativeLayout) rootView, ivAvatar, ivLiving,
          ivRecommend, llMenu, profileRecommendView, rlTop, tvChat, tvEdit, tvFollow);
    }
    // Only reached through a break; the message carries the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
