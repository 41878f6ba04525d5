/*
 * Binds the jurisdiction-manager layout: a LinearLayout root holding three RelativeLayouts and six
 * TextViews named for camera, micro and storage, plus an included title bar kept as its own
 * TitlebarBinding. inflate creates the tree from R.layout.activity_sys_jurisdiction_manager and
 * hands it to bind. bind checks ten ids in a fixed order and either returns a fully populated
 * holder or throws naming the first id it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivitySysJurisdictionManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlMicro;

  @NonNull
  public final RelativeLayout rlStorage;

  /**
   * A nested binding rather than a raw View, so callers reach the title bar's children through
   * this field.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCameraStatus;

  @NonNull
  public final TextView tvMicro;

  @NonNull
  public final TextView tvMicroStatus;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvStorageStatus;

  private ActivitySysJurisdictionManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCamera, @NonNull RelativeLayout rlMicro,
      @NonNull RelativeLayout rlStorage, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvCamera, @NonNull TextView tvCameraStatus, @NonNull TextView tvMicro,
      @NonNull TextView tvMicroStatus, @NonNull TextView tvStorage,
      @NonNull TextView tvStorageStatus) {
    this.rootView = rootView;
    this.rlCamera = rlCamera;
    this.rlMicro = rlMicro;
    this.rlStorage = rlStorage;
    this.titlebar = titlebar;
    this.tvCamera = tvCamera;
    this.tvCameraStatus = tvCameraStatus;
    this.tvMicro = tvMicro;
    this.tvMicroStatus = tvMicroStatus;
    this.tvStorage = tvStorage;
    this.tvStorageStatus = tvStorageStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysJurisdictionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysJurisdictionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sys_jurisdiction_manager, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; inflation itself never attaches, so this is the single point
      // where the root joins parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysJurisdictionManagerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to that lookup's id, which
    // skips the return and reaches the throw.
    missingId: {
      id = R.id.rl_camera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rl_micro;
      RelativeLayout rlMicro = ViewBindings.findChildViewById(rootView, id);
      if (rlMicro == null) {
        break missingId;
      }

      id = R.id.rl_storage;
      RelativeLayout rlStorage = ViewBindings.findChildViewById(rootView, id);
      if (rlStorage == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View, since only its presence is checked before it is wrapped.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Bound before the six TextView lookups, so the title bar binding is built even when one of
      // those later ids turns out to be absent and the method throws.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_camera_status;
      TextView tvCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatus == null) {
        break missingId;
      }

      id = R.id.tv_micro;
      TextView tvMicro = ViewBindings.findChildViewById(rootView, id);
      if (tvMicro == null) {
        break missingId;
      }

      id = R.id.tv_micro_status;
      TextView tvMicroStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMicroStatus == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_status;
      TextView tvStorageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageStatus == null) {
        break missingId;
      }

      // binding_titlebar goes in the titlebar slot, not the raw View found above.
      return new ActivitySysJurisdictionManagerBinding((LinearLayout) rootView, rlCamera, rlMicro,
          rlStorage, binding_titlebar, tvCamera, tvCameraStatus, tvMicro, tvMicroStatus, tvStorage,
          tvStorageStatus);
    }
    // Example: if rl_camera and rl_micro are found but rl_storage is absent, id is left at
    // R.id.rl_storage, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
