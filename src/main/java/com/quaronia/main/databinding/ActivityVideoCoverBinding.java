/*
 * Binds the views of the activity_video_cover layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. Bind can also be called directly on a root that is already inflated. It looks up each
 * required child by ID, stops at the first one absent, and passes the found views to the private
 * constructor. The returned object only holds references and does no further work.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.cover.CoverFrameClipView;

public final class ActivityVideoCoverBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; rootLayout holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoverFrameClipView coverFrameClipView;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressbar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextureView videoTextureview;

  /**
   * Arguments are stored exactly as given, with no checks. Bind passes them by position, so
   * swapping the two TextView arguments there would still compile but wire each field to the wrong
   * view.
   */
  private ActivityVideoCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull CoverFrameClipView coverFrameClipView,
      @NonNull ContentLoadingProgressBar loadingProgressbar, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rlTitle, @NonNull FrameLayout surfaceContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextureView videoTextureview) {
    this.rootView = rootView;
    this.coverFrameClipView = coverFrameClipView;
    this.loadingProgressbar = loadingProgressbar;
    this.rootLayout = rootLayout;
    this.rlTitle = rlTitle;
    this.surfaceContainer = surfaceContainer;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.videoTextureview = videoTextureview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout parameters without
    // attaching it, so the inflated root itself is returned in both cases.
    View root = inflater.inflate(R.layout.activity_video_cover, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCoverBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the missing ID is reported.
    int id;
    // Each step stores its ID in id before searching. Breaking out of this labeled block therefore
    // leaves id naming the first child not found, and later children go unchecked. A view found
    // under an ID but of another class fails the typed assignment with ClassCastException instead.
    missingId: {
      id = R.id.coverFrameClipView;
      CoverFrameClipView coverFrameClipView = ViewBindings.findChildViewById(rootView, id);
      if (coverFrameClipView == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      ContentLoadingProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself serves as rootLayout. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.video_textureview;
      TextureView videoTextureview = ViewBindings.findChildViewById(rootView, id);
      if (videoTextureview == null) {
        break missingId;
      }

      return new ActivityVideoCoverBinding((RelativeLayout) rootView, coverFrameClipView,
          loadingProgressbar, rootLayout, rlTitle, surfaceContainer, tvCancel, tvConfirm,
          videoTextureview);
    }
    // Turns the int ID into its full resource name, so a missing tv_cancel gives a message ending
    // in "id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
