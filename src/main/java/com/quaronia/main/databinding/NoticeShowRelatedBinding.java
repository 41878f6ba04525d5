/*
 * Binds a RelativeLayout used for a related-content notice, exposing fourteen child views: an
 * avatar, two row containers, an image container, a praise image, three image views, text views
 * and two ViewStubs. inflate builds the layout detached, attaches it to a parent only on request,
 * and hands the new root to bind. bind finds every child by ID in a fixed order and stops with an
 * exception naming the first one absent. A binding is returned only when all fourteen are found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NoticeShowRelatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final RowLayout container;

  /**
   * Holds the ViewStub itself, not what it inflates; ViewStub.inflate replaces the stub in its
   * parent with the inflated view and returns that view, so keep the returned view rather than
   * reading this field again.
   */
  @NonNull
  public final ViewStub imgAvatarForVirtualUserStub;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final ImageView imgOfficialRecommendBrand;

  @NonNull
  public final ImageView liveReplayIcon;

  @NonNull
  public final SquareDraweeView praiseImg;

  @NonNull
  public final RowLayout rowRelative;

  @NonNull
  public final ImageView shortVideoIcon;

  @NonNull
  public final AtFriendsTextView txtContent;

  /**
   * Also a ViewStub; like the avatar stub, the view it produces exists only after inflate is
   * called on it.
   */
  @NonNull
  public final ViewStub txtSpreadStub;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final NiceEmojiTextView txtTitle;

  @NonNull
  public final TextView txtUser;

  private NoticeShowRelatedBinding(@NonNull RelativeLayout rootView, @NonNull Avatar40View avatar,
      @NonNull RowLayout container, @NonNull ViewStub imgAvatarForVirtualUserStub,
      @NonNull RelativeLayout imgContainer, @NonNull ImageView imgOfficialRecommendBrand,
      @NonNull ImageView liveReplayIcon, @NonNull SquareDraweeView praiseImg,
      @NonNull RowLayout rowRelative, @NonNull ImageView shortVideoIcon,
      @NonNull AtFriendsTextView txtContent, @NonNull ViewStub txtSpreadStub,
      @NonNull TextView txtTime, @NonNull NiceEmojiTextView txtTitle, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.container = container;
    this.imgAvatarForVirtualUserStub = imgAvatarForVirtualUserStub;
    this.imgContainer = imgContainer;
    this.imgOfficialRecommendBrand = imgOfficialRecommendBrand;
    this.liveReplayIcon = liveReplayIcon;
    this.praiseImg = praiseImg;
    this.rowRelative = rowRelative;
    this.shortVideoIcon = shortVideoIcon;
    this.txtContent = txtContent;
    this.txtSpreadStub = txtSpreadStub;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeShowRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller adds the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeShowRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so parent only shapes
    // layout parameters and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.notice_show_related, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeShowRelatedBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; when any of the fourteen checks breaks out, it names that view.
    // For example, a layout lacking txt_spread_stub ends with id equal to R.id.txt_spread_stub.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      RowLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_avatar_for_virtual_user_stub;
      // bind expects the stubs to still be in the tree, as they are right after inflate; once a
      // stub has been inflated it is removed from its parent, so a later bind on the same tree can
      // miss it.
      ViewStub imgAvatarForVirtualUserStub = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarForVirtualUserStub == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_official_recommend_brand;
      ImageView imgOfficialRecommendBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgOfficialRecommendBrand == null) {
        break missingId;
      }

      id = R.id.live_replay_icon;
      ImageView liveReplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveReplayIcon == null) {
        break missingId;
      }

      id = R.id.praiseImg;
      SquareDraweeView praiseImg = ViewBindings.findChildViewById(rootView, id);
      if (praiseImg == null) {
        break missingId;
      }

      id = R.id.row_relative;
      RowLayout rowRelative = ViewBindings.findChildViewById(rootView, id);
      if (rowRelative == null) {
        break missingId;
      }

      id = R.id.short_video_icon;
      ImageView shortVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortVideoIcon == null) {
        break missingId;
      }

      id = R.id.txt_content;
      AtFriendsTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_spread_stub;
      ViewStub txtSpreadStub = ViewBindings.findChildViewById(rootView, id);
      if (txtSpreadStub == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      NiceEmojiTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type fails here with
      // ClassCastException after all lookups have passed.
      return new NoticeShowRelatedBinding((RelativeLayout) rootView, avatar, container,
          imgAvatarForVirtualUserStub, imgContainer, imgOfficialRecommendBrand, liveReplayIcon,
          praiseImg, rowRelative, shortVideoIcon, txtContent, txtSpreadStub, txtTime, txtTitle,
          txtUser);
    }
    // The resource name, such as the txt_user entry, makes the message point at the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
