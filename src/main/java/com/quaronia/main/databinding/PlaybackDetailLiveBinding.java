/*
 * Binds the views of a playback detail layout that is inflated straight into a caller's parent, so
 * that parent serves as the binding root. inflate adds the layout's views to parent and then
 * passes parent to bind. bind looks up each of fifteen required child views by id under the root,
 * in a fixed order. The first one it cannot find ends the lookup with an exception naming that id.
 * Otherwise all views are handed to the private constructor, so a returned binding always has
 * every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView_;

public final class PlaybackDetailLiveBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind, which after inflate is the caller's parent rather than
   * a view the layout itself created; that is why it is typed as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView_ avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final NiceEmojiTextView liveContent;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView playbackAudienceNum;

  @NonNull
  public final TextView playbackLikeNum;

  @NonNull
  public final TextView playbackTimeLength;

  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView txtUser;

  /**
   * Reached only from bind, after every lookup has succeeded, so none of these arguments is ever
   * null.
   */
  private PlaybackDetailLiveBinding(@NonNull View rootView, @NonNull AvatarView_ avatar,
      @NonNull View divider, @NonNull RelativeLayout headerLayout, @NonNull SquareDraweeView img,
      @NonNull ImageView ivLive, @NonNull ImageView ivTrans,
      @NonNull NiceEmojiTextView liveContent, @NonNull TextView liveTime,
      @NonNull TextView playbackAudienceNum, @NonNull TextView playbackLikeNum,
      @NonNull TextView playbackTimeLength, @NonNull ViewStub praiseContainer,
      @NonNull View topDivider, @NonNull TextView tvLiveStatus, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.img = img;
    this.ivLive = ivLive;
    this.ivTrans = ivTrans;
    this.liveContent = liveContent;
    this.liveTime = liveTime;
    this.playbackAudienceNum = playbackAudienceNum;
    this.playbackLikeNum = playbackLikeNum;
    this.playbackTimeLength = playbackTimeLength;
    this.praiseContainer = praiseContainer;
    this.topDivider = topDivider;
    this.tvLiveStatus = tvLiveStatus;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant: the layout is always attached to parent, and later calls on
   * parent will find these views among its children.
   */
  @NonNull
  public static PlaybackDetailLiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check a null parent would only fail later inside bind, with a less direct
    // error; the message "parent" names the bad argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // return value is not needed and bind searches parent itself.
    inflater.inflate(R.layout.playback_detail_live, parent);
    return bind(parent);
  }

  /**
   * Works on any root that holds these ids below it, whether produced by inflate or inflated
   * elsewhere; the search stops at the first id that is missing.
   */
  @NonNull
  public static PlaybackDetailLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable names exactly the view
      // that failed. For example, if avatar is found but divider is not, id still holds
      // R.id.divider when the block exits.
      id = R.id.avatar;
      AvatarView_ avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_rl;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_trans;
      ImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.live_content;
      NiceEmojiTextView liveContent = ViewBindings.findChildViewById(rootView, id);
      if (liveContent == null) {
        break missingId;
      }

      id = R.id.live_time;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.playback_audience_num;
      TextView playbackAudienceNum = ViewBindings.findChildViewById(rootView, id);
      if (playbackAudienceNum == null) {
        break missingId;
      }

      id = R.id.playback_like_num;
      TextView playbackLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (playbackLikeNum == null) {
        break missingId;
      }

      id = R.id.playback_time_length;
      TextView playbackTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimeLength == null) {
        break missingId;
      }

      // Looked up by its own id and typed as ViewStub, so the field holds the stub object and not
      // any view it may be inflated into.
      id = R.id.praise_container;
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, id);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // Every lookup succeeded. rootView is passed on uncast, unlike the bindings whose root is a
      // specific layout type.
      return new PlaybackDetailLiveBinding(rootView, avatar, divider, headerLayout, img, ivLive,
          ivTrans, liveContent, liveTime, playbackAudienceNum, playbackLikeNum,
          playbackTimeLength, praiseContainer, topDivider, tvLiveStatus, txtUser);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:type/entry" resource name, so the message points at the layout entry that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
