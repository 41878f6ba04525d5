/*
 * Collects the sixteen child views of the view_video_tag_layout layout, whose root is a
 * RelativeLayout, into public final fields so callers can reach each one directly. Both inflate
 * overloads end in bind. bind resolves every child in a fixed order and then either builds the
 * holder in one constructor call or throws for the first child it cannot find. The fields are set
 * once in the private constructor and never change afterwards.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.PlayerControlView_;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;
import com.quaronia.main.views.SkuContainerLayout;
import com.quaronia.main.views.TagContainerLayout;

public final class ViewVideoTagLayoutBinding implements ViewBinding {
  /**
   * Held as a RelativeLayout, the type bind casts to, so getRoot can return that narrower type
   * instead of a plain View.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * bottomBg is typed as a plain View, so bind accepts a view of any type with the bottom_bg id
   * and no cast can fail for it.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RemoteDraweeView imgPic;

  @NonNull
  public final TagContainerLayout imgPicTagContainer;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout llSoundContainer;

  /**
   * Looked up by player_control_view; the view must be a PlayerControlView_ or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PlayerControlView_ playerControlView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final SkuContainerLayout skuContainer;

  @NonNull
  public final TextView tvSoundTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeBottom;

  @NonNull
  public final RelativeLayout videoControllerLayout;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final AliyunRenderView videoRenderView;

  @NonNull
  public final TextView videoTip;

  /**
   * Private, so instances come only from bind, which ensures each of the sixteen arguments was
   * found; the constructor itself does no null checks.
   */
  private ViewVideoTagLayoutBinding(@NonNull RelativeLayout root, @NonNull View bottomBg,
      @NonNull ImageView imgLoading, @NonNull RemoteDraweeView imgPic,
      @NonNull TagContainerLayout imgPicTagContainer, @NonNull ImageView ivSound,
      @NonNull LinearLayout llSoundContainer, @NonNull PlayerControlView_ playerControlView,
      @NonNull ProgressBar progressbar, @NonNull SkuContainerLayout skuContainer,
      @NonNull TextView tvSoundTip, @NonNull TextView tvTime, @NonNull TextView tvTimeBottom,
      @NonNull RelativeLayout videoControllerLayout, @NonNull ImageView videoIcon,
      @NonNull AliyunRenderView videoRenderView, @NonNull TextView videoTip) {
    this.root = root;
    this.bottomBg = bottomBg;
    this.imgLoading = imgLoading;
    this.imgPic = imgPic;
    this.imgPicTagContainer = imgPicTagContainer;
    this.ivSound = ivSound;
    this.llSoundContainer = llSoundContainer;
    this.playerControlView = playerControlView;
    this.progressbar = progressbar;
    this.skuContainer = skuContainer;
    this.tvSoundTip = tvSoundTip;
    this.tvTime = tvTime;
    this.tvTimeBottom = tvTimeBottom;
    this.videoControllerLayout = videoControllerLayout;
    this.videoIcon = videoIcon;
    this.videoRenderView = videoRenderView;
    this.videoTip = videoTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewVideoTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout parameters from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The addView below is the only place the root is attached,
    // and only when attachToParent is true; in that case a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_video_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoTagLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The sixteen lookups run in declaration order, bottom_bg first and video_tip last, and the
    // labeled block is left at the first null. For example, if img_pic and tv_time are both
    // absent, the exception names img_pic, the earlier one.
    missingId: {
      View bottomBg = ViewBindings.findChildViewById(rootView, R.id.bottom_bg);
      if (bottomBg == null) {
        id = R.id.bottom_bg;
        break missingId;
      }
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, R.id.img_loading);
      if (imgLoading == null) {
        id = R.id.img_loading;
        break missingId;
      }
      RemoteDraweeView imgPic = ViewBindings.findChildViewById(rootView, R.id.img_pic);
      if (imgPic == null) {
        id = R.id.img_pic;
        break missingId;
      }
      TagContainerLayout imgPicTagContainer = ViewBindings.findChildViewById(rootView,
          R.id.img_pic_tag_container);
      if (imgPicTagContainer == null) {
        id = R.id.img_pic_tag_container;
        break missingId;
      }
      ImageView ivSound = ViewBindings.findChildViewById(rootView, R.id.iv_sound);
      if (ivSound == null) {
        id = R.id.iv_sound;
        break missingId;
      }
      LinearLayout llSoundContainer = ViewBindings.findChildViewById(rootView,
          R.id.ll_sound_container);
      if (llSoundContainer == null) {
        id = R.id.ll_sound_container;
        break missingId;
      }
      PlayerControlView_ playerControlView = ViewBindings.findChildViewById(rootView,
          R.id.player_control_view);
      if (playerControlView == null) {
        id = R.id.player_control_view;
        break missingId;
      }
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
      if (progressbar == null) {
        id = R.id.progressbar;
        break missingId;
      }
      // sku_container is also looked up by the publish preview binding. Each binding searches only
      // under its own rootView, so the shared id does not mix the two.
      SkuContainerLayout skuContainer = ViewBindings.findChildViewById(rootView, R.id.sku_container);
      if (skuContainer == null) {
        id = R.id.sku_container;
        break missingId;
      }
      TextView tvSoundTip = ViewBindings.findChildViewById(rootView, R.id.tv_sound_tip);
      if (tvSoundTip == null) {
        id = R.id.tv_sound_tip;
        break missingId;
      }
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      TextView tvTimeBottom = ViewBindings.findChildViewById(rootView, R.id.tv_time_bottom);
      if (tvTimeBottom == null) {
        id = R.id.tv_time_bottom;
        break missingId;
      }
      RelativeLayout videoControllerLayout = ViewBindings.findChildViewById(rootView,
          R.id.video_controller_layout);
      if (videoControllerLayout == null) {
        id = R.id.video_controller_layout;
        break missingId;
      }
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, R.id.video_icon);
      if (videoIcon == null) {
        id = R.id.video_icon;
        break missingId;
      }
      // This layout uses the id video_render_view, whereas the publish preview binding looks up
      // videoRenderView for its AliyunRenderView.
      AliyunRenderView videoRenderView = ViewBindings.findChildViewById(rootView,
          R.id.video_render_view);
      if (videoRenderView == null) {
        id = R.id.video_render_view;
        break missingId;
      }
      TextView videoTip = ViewBindings.findChildViewById(rootView, R.id.video_tip);
      if (videoTip == null) {
        id = R.id.video_tip;
        break missingId;
      }
      // Reached only when all sixteen lookups have succeeded. The cast makes a root of any type
      // other than RelativeLayout fail here with ClassCastException.
      return new ViewVideoTagLayoutBinding((RelativeLayout) rootView, bottomBg, imgLoading, imgPic,
          imgPicTagContainer, ivSound, llSoundContainer, playerControlView, progressbar,
          skuContainer, tvSoundTip, tvTime, tvTimeBottom, videoControllerLayout, videoIcon,
          videoRenderView, videoTip);
    }
    // getResourceName turns the int id into its full resource name for the message, so the error
    // points at the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
