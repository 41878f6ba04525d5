/*
 * Binds the profile_header_avatar_view layout to typed view references. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up each required child by id and, only when
 * all are found, calls the private constructor to store them in final fields. A binding therefore
 * never has a null field, and callers can use the views without further lookups. The
 * RelativeLayout root is stored twice, as rootView and as baseLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

public final class ProfileHeaderAvatarViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as baseLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final RemoteDraweeView blurAvatar;

  /**
   * Not found by id: bind fills it by casting the root, so it is the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final RecycleBlockIndicator indicator;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final RemoteDraweeView profileImg;

  @NonNull
  public final View profileImgMask;

  @NonNull
  public final RemoteDraweeView profileImgSmall;

  @NonNull
  public final RelativeLayout profileImgSmallL;

  @NonNull
  public final ViewPager profileViewPager;

  @NonNull
  public final TagContainerLayout tagContainer;

  private ProfileHeaderAvatarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull RemoteDraweeView blurAvatar,
      @NonNull RelativeLayout baseLayout, @NonNull RecycleBlockIndicator indicator,
      @NonNull FrameLayout indicatorContainer, @NonNull RemoteDraweeView profileImg,
      @NonNull View profileImgMask, @NonNull RemoteDraweeView profileImgSmall,
      @NonNull RelativeLayout profileImgSmallL, @NonNull ViewPager profileViewPager,
      @NonNull TagContainerLayout tagContainer) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.blurAvatar = blurAvatar;
    this.baseLayout = baseLayout;
    this.indicator = indicator;
    this.indicatorContainer = indicatorContainer;
    this.profileImg = profileImg;
    this.profileImgMask = profileImgMask;
    this.profileImgSmall = profileImgSmall;
    this.profileImgSmallL = profileImgSmallL;
    this.profileViewPager = profileViewPager;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container, so
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's XML layout params be resolved against it, while attaching is
    // left to the addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.profile_header_avatar_view, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderAvatarViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break, id holds the required view that was
    // missing. Checks stop at the first null, so if both profile_img and tag_container are absent,
    // only profile_img is reported.
    missingId: {
      id = R.id.avatar_container;
      // findChildViewById searches the root's descendants and casts to the declared type. A view
      // with this id but another class throws ClassCastException here instead of reaching the null
      // check.
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.blur_avatar;
      RemoteDraweeView blurAvatar = ViewBindings.findChildViewById(rootView, id);
      if (blurAvatar == null) {
        break missingId;
      }

      // The root itself is the base layout, so it is cast rather than searched for. A root that is
      // not a RelativeLayout throws ClassCastException before the remaining lookups run.
      RelativeLayout baseLayout = (RelativeLayout) rootView;

      id = R.id.indicator;
      RecycleBlockIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.profile_img;
      RemoteDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_img_mask;
      View profileImgMask = ViewBindings.findChildViewById(rootView, id);
      if (profileImgMask == null) {
        break missingId;
      }

      id = R.id.profile_img_small;
      RemoteDraweeView profileImgSmall = ViewBindings.findChildViewById(rootView, id);
      if (profileImgSmall == null) {
        break missingId;
      }

      id = R.id.profile_img_small_l;
      RelativeLayout profileImgSmallL = ViewBindings.findChildViewById(rootView, id);
      if (profileImgSmallL == null) {
        break missingId;
      }

      id = R.id.profile_viewPager;
      ViewPager profileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPager == null) {
        break missingId;
      }

      id = R.id.tag_container;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // The first two view arguments after the root cast are the same object as baseLayout.
      return new ProfileHeaderAvatarViewBinding((RelativeLayout) rootView, avatarContainer,
          blurAvatar, baseLayout, indicator, indicatorContainer, profileImg, profileImgMask,
          profileImgSmall, profileImgSmallL, profileViewPager, tagContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
