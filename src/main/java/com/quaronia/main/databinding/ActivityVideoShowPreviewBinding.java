/*
 * Binds the views of the activity_video_show_preview layout to typed fields, so callers can reach
 * the player, its controls and its overlays without doing their own lookups. A caller either
 * inflates the layout through one of the inflate methods, which hand the new root to bind, or
 * passes a root it already inflated straight to bind. bind looks up each required child id in a
 * fixed order and builds the instance only when every one is found. The first absent id ends the
 * lookup with an exception that names it. All fields are final and are set once in the
 * constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once a binding is returned.
 */
public final class ActivityVideoShowPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionBtn;

  @NonNull
  public final AliyunRenderView aliyunRenderView;

  /**
   * Same object as rootView. bind casts the root itself into this field instead of looking up a
   * child, so changes made through it also affect getRoot().
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView currTimeTv;

  @NonNull
  public final TextView durationTv;

  /**
   * Held as a plain View, so any view class under the gestureView id satisfies bind.
   */
  @NonNull
  public final View gestureView;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RemoteDraweeView imgPic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llSoundContainer;

  @NonNull
  public final SeekBar playerSeekbar;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout renderContainer;

  @NonNull
  public final SkuContainerLayout skuContainer;

  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvSoundTip;

  /**
   * Stores the views that bind found. Four parameters are TextView and three are ImageView, so
   * swapping two of the same type in bind's call would still compile but would wire the wrong
   * views.
   */
  private ActivityVideoShowPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionBtn, @NonNull AliyunRenderView aliyunRenderView,
      @NonNull RelativeLayout rootContainer, @NonNull TextView currTimeTv,
      @NonNull TextView durationTv, @NonNull View gestureView, @NonNull ImageView imgLoading,
      @NonNull RemoteDraweeView imgPic, @NonNull ImageView ivBack, @NonNull ImageView ivSound,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llSoundContainer,
      @NonNull SeekBar playerSeekbar, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout renderContainer, @NonNull SkuContainerLayout skuContainer,
      @NonNull TagContainerLayout tagContainer, @NonNull TextView tvLine,
      @NonNull TextView tvSoundTip) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.aliyunRenderView = aliyunRenderView;
    this.rootContainer = rootContainer;
    this.currTimeTv = currTimeTv;
    this.durationTv = durationTv;
    this.gestureView = gestureView;
    this.imgLoading = imgLoading;
    this.imgPic = imgPic;
    this.ivBack = ivBack;
    this.ivSound = ivSound;
    this.llControl = llControl;
    this.llSoundContainer = llSoundContainer;
    this.playerSeekbar = playerSeekbar;
    this.progressbar = progressbar;
    this.renderContainer = renderContainer;
    this.skuContainer = skuContainer;
    this.tagContainer = tagContainer;
    this.tvLine = tvLine;
    this.tvSoundTip = tvSoundTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and the caller must
   * attach it.
   */
  @NonNull
  public static ActivityVideoShowPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoShowPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Here the parent only supplies layout
    // params, and the view is added below so that bind always gets the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_video_show_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as one inflated elsewhere. The root must be a
   * RelativeLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityVideoShowPreviewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with id set for the error below.
    int id;
    // Each step sets id before its lookup, so after a break id holds the view that was absent. If
    // both action_btn and tv_line are missing, the message names action_btn, because it is checked
    // first.
    missingId: {
      id = R.id.action_btn;
      ImageButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.aliyunRenderView;
      AliyunRenderView aliyunRenderView = ViewBindings.findChildViewById(rootView, id);
      if (aliyunRenderView == null) {
        break missingId;
      }

      // This step is not a lookup and cannot break out, because the root itself serves as the
      // container. It still throws ClassCastException if the root is some other type.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.curr_time_tv;
      TextView currTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currTimeTv == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.gestureView;
      View gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.img_pic;
      RemoteDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_sound_container;
      LinearLayout llSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSoundContainer == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.render_container;
      RelativeLayout renderContainer = ViewBindings.findChildViewById(rootView, id);
      if (renderContainer == null) {
        break missingId;
      }

      id = R.id.sku_container;
      SkuContainerLayout skuContainer = ViewBindings.findChildViewById(rootView, id);
      if (skuContainer == null) {
        break missingId;
      }

      id = R.id.tag_container;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_sound_tip;
      TextView tvSoundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundTip == null) {
        break missingId;
      }

      // Reached only when all eighteen child lookups succeeded.
      return new ActivityVideoShowPreviewBinding((RelativeLayout) rootView, actionBtn,
          aliyunRenderView, rootContainer, currTimeTv, durationTv, gestureView, imgLoading, imgPic,
          ivBack, ivSound, llControl, llSoundContainer, playerSeekbar, progressbar, renderContainer,
          skuContainer, tagContainer, tvLine, tvSoundTip);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the error shows
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, which keeps its @NonNull return and those of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
