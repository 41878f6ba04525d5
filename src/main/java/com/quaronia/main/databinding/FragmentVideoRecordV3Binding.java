/*
 * Binds a RelativeLayout-rooted layout to typed fields. The layout holds an androidx PreviewView,
 * an AspectRatioFrameLayout, a CameraGrid, a CircleProgressButton, several ImageView buttons and
 * two TextViews. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up twelve required children in order, stops at the first missing one and throws an exception
 * naming it. Only a fully resolved tree yields an instance, so no field is ever null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.CircleProgressButton;
import com.quaronia.main.views.CameraGrid;
import com.quaronia.ui.AspectRatioFrameLayout;

public final class FragmentVideoRecordV3Binding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; bind casts the incoming view to RelativeLayout
   * before it is stored.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraGrid cameraGridLine;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCameraControl;

  @NonNull
  public final AspectRatioFrameLayout previewContainer;

  @NonNull
  public final CircleProgressButton recordProgressBtn;

  @NonNull
  public final RelativeLayout rlShutBtn;

  @NonNull
  public final ImageView showGridLineBtn;

  @NonNull
  public final ImageView switchCameraBtn;

  @NonNull
  public final ImageView switchFlashModeBtn;

  @NonNull
  public final TextView tvLongPressRecordTips;

  /**
   * The PreviewView is required like every other child, so a layout without viewFinder fails in
   * bind before any code can use this field.
   */
  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final TextView zoomRateTips;

  /**
   * Reached only from bind, after each of the twelve lookups has returned a view.
   */
  private FragmentVideoRecordV3Binding(@NonNull RelativeLayout rootView,
      @NonNull CameraGrid cameraGridLine, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCameraControl, @NonNull AspectRatioFrameLayout previewContainer,
      @NonNull CircleProgressButton recordProgressBtn, @NonNull RelativeLayout rlShutBtn,
      @NonNull ImageView showGridLineBtn, @NonNull ImageView switchCameraBtn,
      @NonNull ImageView switchFlashModeBtn, @NonNull TextView tvLongPressRecordTips,
      @NonNull PreviewView viewFinder, @NonNull TextView zoomRateTips) {
    this.rootView = rootView;
    this.cameraGridLine = cameraGridLine;
    this.ivClose = ivClose;
    this.llCameraControl = llCameraControl;
    this.previewContainer = previewContainer;
    this.recordProgressBtn = recordProgressBtn;
    this.rlShutBtn = rlShutBtn;
    this.showGridLineBtn = showGridLineBtn;
    this.switchCameraBtn = switchCameraBtn;
    this.switchFlashModeBtn = switchFlashModeBtn;
    this.tvLongPressRecordTips = tvLongPressRecordTips;
    this.viewFinder = viewFinder;
    this.zoomRateTips = zoomRateTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRecordV3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are dropped, because there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRecordV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; attaching happens separately below,
    // so bind always receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_video_record_v3, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRecordV3Binding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cameraGridLine;
      CameraGrid cameraGridLine = ViewBindings.findChildViewById(rootView, id);
      if (cameraGridLine == null) {
        // Leaves the labeled block at once, and the remaining lookups never run.
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCameraControl;
      LinearLayout llCameraControl = ViewBindings.findChildViewById(rootView, id);
      if (llCameraControl == null) {
        break missingId;
      }

      id = R.id.preview_container;
      AspectRatioFrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.recordProgressBtn;
      CircleProgressButton recordProgressBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordProgressBtn == null) {
        break missingId;
      }

      id = R.id.rlShutBtn;
      RelativeLayout rlShutBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlShutBtn == null) {
        break missingId;
      }

      id = R.id.showGridLineBtn;
      ImageView showGridLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (showGridLineBtn == null) {
        break missingId;
      }

      id = R.id.switchCameraBtn;
      ImageView switchCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraBtn == null) {
        break missingId;
      }

      id = R.id.switchFlashModeBtn;
      ImageView switchFlashModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashModeBtn == null) {
        break missingId;
      }

      id = R.id.tvLongPressRecordTips;
      TextView tvLongPressRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPressRecordTips == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.zoomRateTips;
      TextView zoomRateTips = ViewBindings.findChildViewById(rootView, id);
      if (zoomRateTips == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a RelativeLayout.
      return new FragmentVideoRecordV3Binding((RelativeLayout) rootView, cameraGridLine, ivClose,
          llCameraControl, previewContainer, recordProgressBtn, rlShutBtn, showGridLineBtn,
          switchCameraBtn, switchFlashModeBtn, tvLongPressRecordTips, viewFinder, zoomRateTips);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; for
    // example, a missing zoomRateTips gives a name ending in id/zoomRateTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
