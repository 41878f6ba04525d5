/*
 * Binds the activity_video_clips layout: a root RelativeLayout holding a title bar, video
 * TextureViews, clip views, a scroll view, and loading and window containers. The inflate
 * overloads build the tree and hand its root to bind. bind runs fourteen id lookups in a fixed
 * order and builds the binding only if each one succeeds; otherwise it throws NullPointerException
 * naming the first missing id. Pairs such as video_textureview and video_texture_view, or
 * videoclipsview and clips_view, are separate ids with separate lookups, and each is required.
 * rlContent, returnIcon and durationText take no lookup of their own.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.clips.VideoClipsView;
import com.quaronia.main.videoeditor.views.clips.VideoFrameClipsView;

public final class ActivityVideoClipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RelativeLayout rlClip;

  /**
   * Same object as rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final TextView titlebarNextBtn;

  @NonNull
  public final TextView tvDuration;

  /**
   * Found under R.id.video_textureview; videoTextureView below is a different field filled from
   * R.id.video_texture_view, and both must exist.
   */
  @NonNull
  public final TextureView videoTextureview;

  /**
   * Typed VideoFrameClipsView, unlike clipsView below, which is a VideoClipsView found under a
   * separate id.
   */
  @NonNull
  public final VideoFrameClipsView videoclipsview;

  @NonNull
  public final FrameLayout windowContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextureView videoTextureView;

  /** The view of ivReturn, under the name its users give. */
  @NonNull
  public final ImageView returnIcon;

  /**
   * Found under R.id.next_button, separate from titlebarNextBtn and its R.id.titlebar_next_btn.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final VideoClipsView clipsView;

  /** The view of tvDuration, under the name its users give. */
  @NonNull
  public final TextView durationText;

  /**
   * Takes fourteen found views plus the root. returnIcon and durationText get no parameter; they
   * are filled from ivReturn and tvDuration, so each pair refers to one view.
   */
  private ActivityVideoClipsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivReturn,
      @NonNull FrameLayout loadingContainer, @NonNull RelativeLayout rlClip,
      @NonNull RelativeLayout rlContent, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout titlebar, @NonNull TextView titlebarNextBtn,
      @NonNull TextView tvDuration, @NonNull TextureView videoTextureview,
      @NonNull VideoFrameClipsView videoclipsview, @NonNull FrameLayout windowContainer, @NonNull RelativeLayout contentLayout, @NonNull TextureView videoTextureView, @NonNull TextView nextButton, @NonNull VideoClipsView clipsView) {
    this.rootView = rootView;
    this.ivReturn = ivReturn;
    this.loadingContainer = loadingContainer;
    this.rlClip = rlClip;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
    this.titlebar = titlebar;
    this.titlebarNextBtn = titlebarNextBtn;
    this.tvDuration = tvDuration;
    this.videoTextureview = videoTextureview;
    this.videoclipsview = videoclipsview;
    this.windowContainer = windowContainer;
    this.contentLayout = contentLayout;
    this.videoTextureView = videoTextureView;
    this.returnIcon = ivReturn;
    this.nextButton = nextButton;
    this.clipsView = clipsView;
    this.durationText = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoClipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.activity_video_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoClipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out at once, so later ids are never tried: if scroll_view and
    // clips_view are both absent, only scroll_view is named.
    missingId: {
      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.rl_clip;
      RelativeLayout rlClip = ViewBindings.findChildViewById(rootView, id);
      if (rlClip == null) {
        break missingId;
      }

      // Not a lookup: the content container is the root itself, and this cast, like the one in the
      // return, throws ClassCastException for a root of another type.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.titlebar_next_btn;
      TextView titlebarNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNextBtn == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.video_textureview;
      TextureView videoTextureview = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureview == null) {
        break missingId;
      }

      id = R.id.videoclipsview;
      VideoFrameClipsView videoclipsview = ViewBindings.findChildViewById(rootView, id);
      if (videoclipsview == null) {
        break missingId;
      }

      id = R.id.windowContainer;
      FrameLayout windowContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowContainer == null) {
        break missingId;
      }

      // content_layout is a child view, distinct from rlContent, which is the root.
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.video_texture_view;
      TextureView videoTextureView = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureView == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.clips_view;
      VideoClipsView clipsView = ViewBindings.findChildViewById(rootView, id);
      if (clipsView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several parameters share
      // a type and a swap would still compile.
      return new ActivityVideoClipsBinding((RelativeLayout) rootView, ivReturn, loadingContainer,
          rlClip, rlContent, scrollView, titlebar, titlebarNextBtn, tvDuration, videoTextureview,
          videoclipsview, windowContainer, contentLayout, videoTextureView, nextButton, clipsView);
    }
    // id is the last value stored before the break, which is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
