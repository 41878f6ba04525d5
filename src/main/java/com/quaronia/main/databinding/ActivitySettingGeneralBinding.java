/*
 * Gives typed access to the views of the general-settings screen built from
 * R.layout.activity_setting_general: check boxes, the clear-cache and local-camera rows, the
 * comment-setting section and their texts. inflate creates the tree and passes it to bind, or a
 * caller can pass an existing tree to bind directly. bind finds each required child under the root
 * and binds the title bar's view into a nested TitlebarBinding. It builds the instance only if
 * none of them is missing, so each public field is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Every reference is final and refers into the one tree passed to bind.
 */
public final class ActivitySettingGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox addLogoCheckBox;

  @NonNull
  public final CheckBox localCameraCheckBox;

  @NonNull
  public final CheckBox savePhotoCheckBox;

  @NonNull
  public final CheckBox videoPlayCheckBox;

  @NonNull
  public final ImageView clearCacheArrow;

  @NonNull
  public final RelativeLayout clearCacheLayout;

  @NonNull
  public final RelativeLayout localCameraLayout;

  /**
   * Bound from R.id.ll_comment_setting.
   */
  @NonNull
  public final LinearLayout commentSettingLayout;

  /**
   * Nested binding made from the view with R.id.titlebar, not that View itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Bound from R.id.txt_setting_cache_size.
   */
  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final TextView localCameraText;

  /**
   * Private, so bind is the only caller, and it passes only references it has checked for null.
   */
  private ActivitySettingGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox addLogoCheckBox, @NonNull CheckBox localCameraCheckBox,
      @NonNull CheckBox savePhotoCheckBox, @NonNull CheckBox videoPlayCheckBox,
      @NonNull ImageView clearCacheArrow, @NonNull RelativeLayout clearCacheLayout,
      @NonNull RelativeLayout localCameraLayout, @NonNull LinearLayout commentSettingLayout,
      @NonNull TitlebarBinding titlebar, @NonNull TextView cacheSizeText,
      @NonNull TextView localCameraText) {
    this.rootView = rootView;
    this.addLogoCheckBox = addLogoCheckBox;
    this.localCameraCheckBox = localCameraCheckBox;
    this.savePhotoCheckBox = savePhotoCheckBox;
    this.videoPlayCheckBox = videoPlayCheckBox;
    this.clearCacheArrow = clearCacheArrow;
    this.clearCacheLayout = clearCacheLayout;
    this.localCameraLayout = localCameraLayout;
    this.commentSettingLayout = commentSettingLayout;
    this.titlebar = titlebar;
    this.cacheSizeText = cacheSizeText;
    this.localCameraText = localCameraText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes produce no LayoutParams until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always requested as false so that the layout root itself reaches bind; parent
    // still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_setting_general, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent for addView. Attaching happens before bind, so
      // a missing ID throws with the view already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingGeneralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox_add_logo;
      // findChildViewById searches descendants of the root, not the root itself, and returns null
      // when the ID is absent.
      CheckBox addLogoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (addLogoCheckBox == null) {
        break missingId;
      }

      id = R.id.checkbox_setting_local_camera;
      CheckBox localCameraCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (localCameraCheckBox == null) {
        break missingId;
      }

      id = R.id.checkbox_setting_save_photo;
      CheckBox savePhotoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (savePhotoCheckBox == null) {
        break missingId;
      }

      id = R.id.checkbox_video_play;
      CheckBox videoPlayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayCheckBox == null) {
        break missingId;
      }

      id = R.id.img_arrow_clear_cache;
      ImageView clearCacheArrow = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheArrow == null) {
        break missingId;
      }

      id = R.id.layout_setting_clear;
      RelativeLayout clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = R.id.layout_setting_local_camera;
      RelativeLayout localCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (localCameraLayout == null) {
        break missingId;
      }

      id = R.id.ll_comment_setting;
      LinearLayout commentSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentSettingLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Only the title bar's presence is checked above; TitlebarBinding.bind builds the nested
      // binding from that view.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.txt_setting_cache_size;
      TextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeText == null) {
        break missingId;
      }

      id = R.id.txt_setting_local_camera;
      TextView localCameraText = ViewBindings.findChildViewById(rootView, id);
      if (localCameraText == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has succeeded, so a root that is not
      // a LinearLayout throws ClassCastException at this point rather than earlier.
      return new ActivitySettingGeneralBinding((LinearLayout) rootView, addLogoCheckBox,
          localCameraCheckBox, savePhotoCheckBox, videoPlayCheckBox, clearCacheArrow,
          clearCacheLayout, localCameraLayout, commentSettingLayout, binding_titlebar, cacheSizeText,
          localCameraText);
    }
    // Example: if checkbox_video_play is the only absent ID, the message names it in
    // getResourceName's package:type/entry form, as in package:id/checkbox_video_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
