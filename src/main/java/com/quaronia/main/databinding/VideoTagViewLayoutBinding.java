/*
 * Binds the video_tag_view_layout tree to typed fields: a render view, a cover image, a loading
 * image, an icon, a time label and a click view. inflate goes through bind, which looks up six
 * children by ID and also exposes the root RelativeLayout a second time as container. A missing
 * child stops binding with a NullPointerException that names it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;

public final class VideoTagViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RemoteDraweeView imgVideoTagCoverPic;

  /**
   * Same object as rootView and the value getRoot returns, not a separate child layout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvTimeBottom;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final AliyunRenderView videoRenderView;

  private VideoTagViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View clickView,
      @NonNull ImageView imgLoading, @NonNull RemoteDraweeView imgVideoTagCoverPic,
      @NonNull RelativeLayout container, @NonNull TextView tvTimeBottom,
      @NonNull ImageView videoIcon, @NonNull AliyunRenderView videoRenderView) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.imgLoading = imgLoading;
    this.imgVideoTagCoverPic = imgVideoTagCoverPic;
    this.container = container;
    this.tvTimeBottom = tvTimeBottom;
    this.videoIcon = videoIcon;
    this.videoRenderView = videoRenderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTagViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTagViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; the root is added to it afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_tag_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTagViewLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource ID.
    int id;
    missingId: {
      // Lookups run in constructor argument order, so the first absent ID in this sequence is the
      // one reported.
      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.img_video_tag_cover_pic;
      RemoteDraweeView imgVideoTagCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoTagCoverPic == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root itself; the cast throws
      // ClassCastException if the root is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_time_bottom;
      TextView tvTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeBottom == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Found under the ID videoRenderView, written in camel case unlike the other IDs in this
      // layout.
      id = R.id.videoRenderView;
      AliyunRenderView videoRenderView = ViewBindings.findChildViewById(rootView, id);
      if (videoRenderView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside container, so both fields end up referencing
      // one view.
      return new VideoTagViewLayoutBinding((RelativeLayout) rootView, clickView, imgLoading,
          imgVideoTagCoverPic, container, tvTimeBottom, videoIcon, videoRenderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
