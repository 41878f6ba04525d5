/*
 * Resolves the views of the activity_live_replay layout into final, typed fields, turning one
 * inflated hierarchy into a single object the replay screen can hold. The fields cover a player
 * render view, a seek bar, two text views, a control row, an action button, an image view named
 * mask and a NiceLiveReplayInfoView. inflate and bind are the only ways in, because the
 * constructor is private; inflate builds the hierarchy and then calls bind. bind checks every
 * child before constructing anything, so a binding exists only when all eight views were found.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.NiceLiveReplayInfoView;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;

public final class ActivityLiveReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBtn;

  @NonNull
  public final TextView currTimeTv;

  @NonNull
  public final NiceLiveReplayInfoView cvLiveReplayInfo;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final RemoteDraweeView mask;

  @NonNull
  public final SeekBar playerSeekbar;

  @NonNull
  public final AliyunRenderView playerView;

  private ActivityLiveReplayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionBtn,
      @NonNull TextView currTimeTv, @NonNull NiceLiveReplayInfoView cvLiveReplayInfo,
      @NonNull TextView durationTv, @NonNull LinearLayout llControl, @NonNull RemoteDraweeView mask,
      @NonNull SeekBar playerSeekbar, @NonNull AliyunRenderView playerView) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.currTimeTv = currTimeTv;
    this.cvLiveReplayInfo = cvLiveReplayInfo;
    this.durationTv = durationTv;
    this.llControl = llControl;
    this.mask = mask;
    this.playerSeekbar = playerSeekbar;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for layout params, then added by
    // hand when attachToParent is set; this keeps the return value the inflated root rather than
    // the parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_live_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveReplayBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching beneath the root, so a break leaves id
    // naming the first missing view. Lookups run in the order below, so if both mask and
    // player_view are absent the message names mask, and only one missing view is reported per
    // call.
    missingId: {
      id = R.id.action_btn;
      ImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.curr_time_tv;
      TextView currTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currTimeTv == null) {
        break missingId;
      }

      id = R.id.cv_live_replay_info;
      NiceLiveReplayInfoView cvLiveReplayInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvLiveReplayInfo == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.mask;
      RemoteDraweeView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      id = R.id.player_view;
      AliyunRenderView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // All eight children were found to reach this point; the root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new ActivityLiveReplayBinding((RelativeLayout) rootView, actionBtn, currTimeTv,
          cvLiveReplayInfo, durationTv, llControl, mask, playerSeekbar, playerView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
