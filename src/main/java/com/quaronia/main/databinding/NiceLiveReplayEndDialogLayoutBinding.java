/*
 * Binds the replay-end dialog layout, whose root must be a RelativeLayout. The inflate overloads
 * create the layout detached, optionally add it to a parent, and pass the new root to bind. bind
 * looks up ten children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

public final class NiceLiveReplayEndDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts its argument to that class; getRoot returns it with
   * the same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final ImageButton btnFollow;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final Button exitBtn;

  @NonNull
  public final SquareDraweeView imgPic;

  @NonNull
  public final TextView liveInfoTv;

  @NonNull
  public final RelativeLayout liveUserWarp;

  @NonNull
  public final Button replayBtn;

  @NonNull
  public final RelativeLayout topWrap;

  @NonNull
  public final TextView userTv;

  private NiceLiveReplayEndDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar40View avatar, @NonNull ImageButton btnFollow, @NonNull View dividingLine,
      @NonNull Button exitBtn, @NonNull SquareDraweeView imgPic, @NonNull TextView liveInfoTv,
      @NonNull RelativeLayout liveUserWarp, @NonNull Button replayBtn,
      @NonNull RelativeLayout topWrap, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnFollow = btnFollow;
    this.dividingLine = dividingLine;
    this.exitBtn = exitBtn;
    this.imgPic = imgPic;
    this.liveInfoTv = liveInfoTv;
    this.liveUserWarp = liveUserWarp;
    this.replayBtn = replayBtn;
    this.topWrap = topWrap;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached root: there is no parent, so the root gets no layout params from one
   * and is not attached anywhere.
   */
  @NonNull
  public static NiceLiveReplayEndDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceLiveReplayEndDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root; parent, when
    // given, only supplies layout params for it.
    View root = inflater.inflate(R.layout.nice_live_replay_end_dialog_layout, parent, false);
    // Attaching is done by hand after inflation; passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceLiveReplayEndDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in field-name order, from avatar through user_tv, and the first one that
    // comes back null is the one reported.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      ImageButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      Button exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.img_pic;
      SquareDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.live_info_tv;
      TextView liveInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoTv == null) {
        break missingId;
      }

      id = R.id.live_user_warp;
      RelativeLayout liveUserWarp = ViewBindings.findChildViewById(rootView, id);
      if (liveUserWarp == null) {
        break missingId;
      }

      id = R.id.replay_btn;
      Button replayBtn = ViewBindings.findChildViewById(rootView, id);
      if (replayBtn == null) {
        break missingId;
      }

      id = R.id.top_wrap;
      RelativeLayout topWrap = ViewBindings.findChildViewById(rootView, id);
      if (topWrap == null) {
        break missingId;
      }

      id = R.id.user_tv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout,
      // even when all ten children were found.
      return new NiceLiveReplayEndDialogLayoutBinding((RelativeLayout) rootView, avatar, btnFollow,
          dividingLine, exitBtn, imgPic, liveInfoTv, liveUserWarp, replayBtn, topWrap, userTv);
    }
    // getResourceName gives the full name, for example one ending in id/avatar when avatar is the
    // first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
