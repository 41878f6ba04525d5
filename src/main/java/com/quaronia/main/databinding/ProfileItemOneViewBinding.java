/*
 * Binds the profile_item_one_view layout, whose root is a RelativeLayout, to final fields for
 * fifteen views, one of which is the root itself. inflate builds the tree from the resource and
 * passes it to bind, and bind can also be called on an existing tree. bind checks each required id
 * in order and throws on the first one that is absent. Otherwise it returns a binding that holds
 * every view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ProfileItemOneViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in layoutLiveGuide.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout followBtn;

  @NonNull
  public final ImageView followImg;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgAvatarLikeGuide;

  /**
   * The same object as rootView. bind takes it from the root rather than searching the children,
   * so it is never null in a built binding.
   */
  @NonNull
  public final RelativeLayout layoutLiveGuide;

  @NonNull
  public final LinearLayout niceAuthentication;

  @NonNull
  public final ImageView niceN;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it replaces itself in the tree, so this
   * field still points at the stub and not at the inflated content.
   */
  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final Button profileEdit;

  @NonNull
  public final TextView txtLivePraisedInfo;

  @NonNull
  public final TextView txtPraisedInfo;

  @NonNull
  public final TextView txtUserInfo;

  @NonNull
  public final TextView txtVerifyInfo;

  @NonNull
  public final TextView username;

  /**
   * Private, so instances only come from bind, after every lookup has returned a view.
   */
  private ProfileItemOneViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout followBtn, @NonNull ImageView followImg, @NonNull TextView followText,
      @NonNull ImageView imgArrow, @NonNull ImageView imgAvatarLikeGuide,
      @NonNull RelativeLayout layoutLiveGuide, @NonNull LinearLayout niceAuthentication,
      @NonNull ImageView niceN, @NonNull ViewStub praiseContainer, @NonNull Button profileEdit,
      @NonNull TextView txtLivePraisedInfo, @NonNull TextView txtPraisedInfo,
      @NonNull TextView txtUserInfo, @NonNull TextView txtVerifyInfo, @NonNull TextView username) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.followImg = followImg;
    this.followText = followText;
    this.imgArrow = imgArrow;
    this.imgAvatarLikeGuide = imgAvatarLikeGuide;
    this.layoutLiveGuide = layoutLiveGuide;
    this.niceAuthentication = niceAuthentication;
    this.niceN = niceN;
    this.praiseContainer = praiseContainer;
    this.profileEdit = profileEdit;
    this.txtLivePraisedInfo = txtLivePraisedInfo;
    this.txtPraisedInfo = txtPraisedInfo;
    this.txtUserInfo = txtUserInfo;
    this.txtVerifyInfo = txtVerifyInfo;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemOneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemOneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches separately, so the parent only supplies layout parameters unless
    // attachToParent asks for more.
    View root = inflater.inflate(R.layout.profile_item_one_view, parent, false);
    // A true flag with a null parent throws NullPointerException here, because parent is used
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemOneViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.follow_btn;
      LinearLayout followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.follow_img;
      ImageView followImg = ViewBindings.findChildViewById(rootView, id);
      if (followImg == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_avatar_like_guide;
      ImageView imgAvatarLikeGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarLikeGuide == null) {
        break missingId;
      }

      // No lookup is made and id is not changed here, because the root doubles as layoutLiveGuide.
      // The cast fails at once for a root that is not a RelativeLayout, before the remaining
      // lookups run.
      RelativeLayout layoutLiveGuide = (RelativeLayout) rootView;

      id = R.id.nice_authentication;
      LinearLayout niceAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (niceAuthentication == null) {
        break missingId;
      }

      id = R.id.nice_n;
      ImageView niceN = ViewBindings.findChildViewById(rootView, id);
      if (niceN == null) {
        break missingId;
      }

      id = R.id.praise_container;
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      Button profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.txt_live_praised_info;
      TextView txtLivePraisedInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtLivePraisedInfo == null) {
        break missingId;
      }

      id = R.id.txt_praised_info;
      TextView txtPraisedInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtPraisedInfo == null) {
        break missingId;
      }

      id = R.id.txt_user_info;
      TextView txtUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserInfo == null) {
        break missingId;
      }

      id = R.id.txt_verify_info;
      TextView txtVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyInfo == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast again here; this gives the same object that layoutLiveGuide already
      // holds.
      return new ProfileItemOneViewBinding((RelativeLayout) rootView, followBtn, followImg,
          followText, imgArrow, imgAvatarLikeGuide, layoutLiveGuide, niceAuthentication, niceN,
          praiseContainer, profileEdit, txtLivePraisedInfo, txtPraisedInfo, txtUserInfo,
          txtVerifyInfo, username);
    }
    // Only reached after a break, so id holds the last id tried. For example, if every other view
    // was found, this is username's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
