/*
 * Binds the edit_header_avatar_view layout to typed references: inflate creates the tree and hands
 * the root to bind, which looks up seven child views by id and returns them, along with the root,
 * through the private constructor. Any child not found makes bind throw a NullPointerException
 * with that id's resource name. The root must be a RelativeLayout and is stored twice, as rootView
 * and as container, so both fields refer to the same object.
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
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

public final class EditHeaderAvatarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteDraweeView blurAvatar;

  /**
   * Not looked up by id: bind assigns the root itself here, so container and getRoot() are the
   * same view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecycleBlockIndicator indicator;

  @NonNull
  public final RemoteDraweeView profileImg;

  /**
   * Held as a plain View, so a view of any type with id profile_img_mask satisfies bind.
   */
  @NonNull
  public final View profileImgMask;

  @NonNull
  public final RemoteDraweeView profileImgSmall;

  @NonNull
  public final RelativeLayout profileImgSmallL;

  @NonNull
  public final ViewPager profileViewPager;

  private EditHeaderAvatarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView blurAvatar, @NonNull RelativeLayout container,
      @NonNull RecycleBlockIndicator indicator, @NonNull RemoteDraweeView profileImg,
      @NonNull View profileImgMask, @NonNull RemoteDraweeView profileImgSmall,
      @NonNull RelativeLayout profileImgSmallL, @NonNull ViewPager profileViewPager) {
    this.rootView = rootView;
    this.blurAvatar = blurAvatar;
    this.container = container;
    this.indicator = indicator;
    this.profileImg = profileImg;
    this.profileImgMask = profileImgMask;
    this.profileImgSmall = profileImgSmall;
    this.profileImgSmallL = profileImgSmallL;
    this.profileViewPager = profileViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditHeaderAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditHeaderAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; the root is attached by the addView
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_header_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditHeaderAvatarViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.blur_avatar;
      RemoteDraweeView blurAvatar = ViewBindings.findChildViewById(rootView, id);
      if (blurAvatar == null) {
        break missingId;
      }

      // This cast runs after blur_avatar is found but before the remaining lookups, so a root that
      // is not a RelativeLayout throws ClassCastException here instead of reporting a later
      // missing id.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.indicator;
      RecycleBlockIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      // Ids are case-sensitive, so this lookup must use the mixed-case name profile_viewPager
      // exactly as declared.
      id = R.id.profile_viewPager;
      ViewPager profileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPager == null) {
        break missingId;
      }

      return new EditHeaderAvatarViewBinding((RelativeLayout) rootView, blurAvatar, container,
          indicator, profileImg, profileImgMask, profileImgSmall, profileImgSmallL,
          profileViewPager);
    }
    // Example: with every view present except profile_img_small_l, the last value given to id
    // before the break is R.id.profile_img_small_l, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
