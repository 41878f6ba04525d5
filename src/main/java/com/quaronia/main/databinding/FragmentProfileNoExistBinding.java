/*
 * Binds the profile-no-exist layout to typed references for its back image, base container, four
 * counter rows with their number texts, profile image and its container, user name and title
 * placeholder. Both inflate overloads inflate the layout and hand the root to bind, which also
 * serves roots inflated elsewhere. bind runs fourteen lookups in a fixed order and builds the
 * binding only if all succeed. The first missing id ends the lookups and is reported by its
 * resource name in the thrown exception.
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

/**
 * Only bind calls the private constructor, so all fourteen public fields are non-null for any
 * instance.
 */
public final class FragmentProfileNoExistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutProfileBaseContainer;

  /**
   * Each counter row (fans, follow, photo, tag) appears twice: once as a LinearLayout row and once
   * as a TextView for its number. Both are looked up separately, so each must exist under its own
   * id.
   */
  @NonNull
  public final LinearLayout profileFansL;

  @NonNull
  public final TextView profileFansNum;

  @NonNull
  public final LinearLayout profileFollowL;

  @NonNull
  public final TextView profileFollowNum;

  /**
   * Expected to be a RemoteDraweeView; bind casts the view under profile_img to that type.
   */
  @NonNull
  public final RemoteDraweeView profileImg;

  @NonNull
  public final RelativeLayout profileImgLayout;

  @NonNull
  public final LinearLayout profilePhotoL;

  @NonNull
  public final TextView profilePhotoNum;

  @NonNull
  public final LinearLayout profileTagL;

  @NonNull
  public final TextView profileTagNum;

  @NonNull
  public final TextView profileUserName;

  /**
   * Typed as plain View, so the view under view_title_placeholder may be of any View type and no
   * cast can fail for it.
   */
  @NonNull
  public final View viewTitlePlaceholder;

  /**
   * Arguments are in the same order as the lookups in bind; swapping two of the same type, such as
   * two TextViews, would still compile but would bind the wrong views.
   */
  private FragmentProfileNoExistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull LinearLayout layoutProfileBaseContainer,
      @NonNull LinearLayout profileFansL, @NonNull TextView profileFansNum,
      @NonNull LinearLayout profileFollowL, @NonNull TextView profileFollowNum,
      @NonNull RemoteDraweeView profileImg, @NonNull RelativeLayout profileImgLayout,
      @NonNull LinearLayout profilePhotoL, @NonNull TextView profilePhotoNum,
      @NonNull LinearLayout profileTagL, @NonNull TextView profileTagNum,
      @NonNull TextView profileUserName, @NonNull View viewTitlePlaceholder) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutProfileBaseContainer = layoutProfileBaseContainer;
    this.profileFansL = profileFansL;
    this.profileFansNum = profileFansNum;
    this.profileFollowL = profileFollowL;
    this.profileFollowNum = profileFollowNum;
    this.profileImg = profileImg;
    this.profileImgLayout = profileImgLayout;
    this.profilePhotoL = profilePhotoL;
    this.profilePhotoNum = profilePhotoNum;
    this.profileTagL = profileTagL;
    this.profileTagNum = profileTagNum;
    this.profileUserName = profileUserName;
    this.viewTitlePlaceholder = viewTitlePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileNoExistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNoExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_no_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileNoExistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_back;
      // findChildViewById returns a generic type, so the cast to ImageView happens at this
      // assignment; a view of another type under img_back throws ClassCastException instead of
      // being reported as missing.
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_profile_base_container;
      LinearLayout layoutProfileBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileBaseContainer == null) {
        break missingId;
      }

      id = R.id.profile_fans_l;
      LinearLayout profileFansL = ViewBindings.findChildViewById(rootView, id);
      if (profileFansL == null) {
        break missingId;
      }

      id = R.id.profile_fans_num;
      TextView profileFansNum = ViewBindings.findChildViewById(rootView, id);
      if (profileFansNum == null) {
        break missingId;
      }

      id = R.id.profile_follow_l;
      LinearLayout profileFollowL = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowL == null) {
        break missingId;
      }

      id = R.id.profile_follow_num;
      TextView profileFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowNum == null) {
        break missingId;
      }

      id = R.id.profile_img;
      RemoteDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.profile_img_layout;
      RelativeLayout profileImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileImgLayout == null) {
        break missingId;
      }

      id = R.id.profile_photo_l;
      LinearLayout profilePhotoL = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoL == null) {
        break missingId;
      }

      id = R.id.profile_photo_num;
      TextView profilePhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoNum == null) {
        break missingId;
      }

      id = R.id.profile_tag_l;
      LinearLayout profileTagL = ViewBindings.findChildViewById(rootView, id);
      if (profileTagL == null) {
        break missingId;
      }

      id = R.id.profile_tag_num;
      TextView profileTagNum = ViewBindings.findChildViewById(rootView, id);
      if (profileTagNum == null) {
        break missingId;
      }

      id = R.id.profile_user_name;
      TextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.view_title_placeholder;
      // Last lookup, so a failure here means all thirteen earlier ids were found.
      View viewTitlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewTitlePlaceholder == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must receive this layout's root and not a
      // child view.
      return new FragmentProfileNoExistBinding((RelativeLayout) rootView, imgBack,
          layoutProfileBaseContainer, profileFansL, profileFansNum, profileFollowL, profileFollowNum,
          profileImg, profileImgLayout, profilePhotoL, profilePhotoNum, profileTagL, profileTagNum,
          profileUserName, viewTitlePlaceholder);
    }
    // Reached only through a break, with id holding the failed lookup; if both profile_fans_num
    // and profile_user_name are absent, the message names profile_fans_num, which is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
