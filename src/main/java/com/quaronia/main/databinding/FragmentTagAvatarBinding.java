/*
 * Wraps the fragment_tag_avatar layout, whose root is a RelativeLayout, and exposes the root plus
 * nine descendants as typed fields. bind resolves the children by id, stopping at the first absent
 * one with an error that names it. containerRoot is not looked up; it is the root view itself.
 * getRoot and containerRoot therefore return the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.ui.DragRelativeLayout;

public final class FragmentTagAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRoot;

  @NonNull
  public final RelativeLayout containerWrapper;

  @NonNull
  public final DragRelativeLayout dragViewContainer;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final RemoteDraweeView imgPic;

  @NonNull
  public final ImageView imgWatermark;

  @NonNull
  public final RelativeLayout operateContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout tipsContainer;

  @NonNull
  public final TextView txtTip;

  /**
   * Parameter order differs from field order: containerRoot comes seventh, after imgWatermark, not
   * first. Several parameters are RelativeLayout, so a reordered call still compiles and silently
   * mixes up the containers.
   */
  private FragmentTagAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerWrapper, @NonNull DragRelativeLayout dragViewContainer,
      @NonNull FrameLayout fragmentFrame, @NonNull RemoteDraweeView imgPic,
      @NonNull ImageView imgWatermark, @NonNull RelativeLayout containerRoot,
      @NonNull RelativeLayout operateContainer, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout tipsContainer, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.containerRoot = containerRoot;
    this.containerWrapper = containerWrapper;
    this.dragViewContainer = dragViewContainer;
    this.fragmentFrame = fragmentFrame;
    this.imgPic = imgPic;
    this.imgWatermark = imgWatermark;
    this.operateContainer = operateContainer;
    this.progressbar = progressbar;
    this.tipsContainer = tipsContainer;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root, which bind casts and
    // reuses as containerRoot.
    View root = inflater.inflate(R.layout.fragment_tag_avatar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of each lookup in turn, so a break carries the first missing id out of the
    // block.
    missingId: {
      id = R.id.container_wrapper;
      RelativeLayout containerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (containerWrapper == null) {
        break missingId;
      }

      id = R.id.drag_view_container;
      DragRelativeLayout dragViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragViewContainer == null) {
        break missingId;
      }

      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.img_pic;
      RemoteDraweeView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.img_watermark;
      ImageView imgWatermark = ViewBindings.findChildViewById(rootView, id);
      if (imgWatermark == null) {
        break missingId;
      }

      // Cast before any remaining lookups; a root that is not a RelativeLayout throws
      // ClassCastException here even when later views are present.
      RelativeLayout containerRoot = (RelativeLayout) rootView;

      id = R.id.operate_container;
      RelativeLayout operateContainer = ViewBindings.findChildViewById(rootView, id);
      if (operateContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tips_container;
      RelativeLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The second argument is containerWrapper, matching the constructor's parameter order rather
      // than the field order.
      return new FragmentTagAvatarBinding((RelativeLayout) rootView, containerWrapper,
          dragViewContainer, fragmentFrame, imgPic, imgWatermark, containerRoot, operateContainer,
          progressbar, tipsContainer, txtTip);
    }
    // Reached only via a break; e.g. a layout without txt_tip yields a message ending in
    // id/txt_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
