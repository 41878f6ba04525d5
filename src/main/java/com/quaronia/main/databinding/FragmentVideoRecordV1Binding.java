/*
 * Binds a layout rooted in a RelativeLayout to typed fields, so callers can use its views without
 * repeated findViewById calls. The layout holds two SurfaceViews, a FocusView, a
 * ContentLoadingProgressBar, a PermissionsAllowView, a RecordView, a RemoteDraweeView and several
 * ImageViews and containers. Callers either use an inflate overload, which builds the tree and
 * hands its root to bind, or call bind on a tree they already have. bind looks up eighteen child
 * views in a fixed order and throws on the first one that is absent, so a constructed binding
 * always has every field set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.aliyun.svideo.recorder.view.focus.FocusView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.editor.view.PermissionsAllowView;
import com.quaronia.main.videoeditor.views.RecordView;
import com.quaronia.ui.AspectRatioFrameLayout;

public final class FragmentVideoRecordV1Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the incoming view to RelativeLayout
   * before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout aspectFrameLayout;

  @NonNull
  public final RelativeLayout contentLoadingContainer;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressbar;

  @NonNull
  public final FocusView focusIndex;

  /**
   * mRecorderSurfaceView and recorderSurfaceView are looked up by two distinct IDs, so the layout
   * must contain two separate SurfaceView children, and bind requires both.
   */
  @NonNull
  public final SurfaceView mRecorderSurfaceView;

  @NonNull
  public final PermissionsAllowView noPermissionView;

  @NonNull
  public final RelativeLayout panelContainer;

  @NonNull
  public final RemoteDraweeView placeView;

  @NonNull
  public final TextView pressToVideoTip;

  @NonNull
  public final RecordView recordBtn;

  @NonNull
  public final ImageView titlebarBeauty;

  @NonNull
  public final RelativeLayout titlebarContainer;

  @NonNull
  public final ImageView titlebarReturn;

  @NonNull
  public final ImageView titlebarSwitchCamera;

  @NonNull
  public final ImageView titlebarSwitchFlash;

  /**
   * Typed as plain View, so bind accepts any view class under control_panel; callers that need
   * subclass methods must cast it themselves.
   */
  @NonNull
  public final View controlPanel;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final SurfaceView recorderSurfaceView;

  /**
   * Private, so bind is the only path that creates an instance, and every argument has already
   * passed a null check there.
   */
  private FragmentVideoRecordV1Binding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioFrameLayout aspectFrameLayout,
      @NonNull RelativeLayout contentLoadingContainer,
      @NonNull ContentLoadingProgressBar contentLoadingProgressbar,
      @NonNull FocusView focusIndex, @NonNull SurfaceView mRecorderSurfaceView,
      @NonNull PermissionsAllowView noPermissionView, @NonNull RelativeLayout panelContainer,
      @NonNull RemoteDraweeView placeView, @NonNull TextView pressToVideoTip,
      @NonNull RecordView recordBtn, @NonNull ImageView titlebarBeauty,
      @NonNull RelativeLayout titlebarContainer, @NonNull ImageView titlebarReturn,
      @NonNull ImageView titlebarSwitchCamera, @NonNull ImageView titlebarSwitchFlash, @NonNull View controlPanel, @NonNull LinearLayout bottomContainer, @NonNull SurfaceView recorderSurfaceView) {
    this.rootView = rootView;
    this.aspectFrameLayout = aspectFrameLayout;
    this.contentLoadingContainer = contentLoadingContainer;
    this.contentLoadingProgressbar = contentLoadingProgressbar;
    this.focusIndex = focusIndex;
    this.mRecorderSurfaceView = mRecorderSurfaceView;
    this.noPermissionView = noPermissionView;
    this.panelContainer = panelContainer;
    this.placeView = placeView;
    this.pressToVideoTip = pressToVideoTip;
    this.recordBtn = recordBtn;
    this.titlebarBeauty = titlebarBeauty;
    this.titlebarContainer = titlebarContainer;
    this.titlebarReturn = titlebarReturn;
    this.titlebarSwitchCamera = titlebarSwitchCamera;
    this.titlebarSwitchFlash = titlebarSwitchFlash;
    this.controlPanel = controlPanel;
    this.bottomContainer = bottomContainer;
    this.recorderSurfaceView = recorderSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoRecordV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root in XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoRecordV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the parent's type, while false
    // keeps the returned view the new root instead of parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_video_record_v1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoRecordV1Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed, which the error path reports.
    int id;
    missingId: {
      id = R.id.aspect_frame_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches.
      AspectRatioFrameLayout aspectFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectFrameLayout == null) {
        // break jumps past the return to the error path, and later lookups are skipped, so only
        // the first missing ID in this order is reported.
        break missingId;
      }

      id = R.id.content_loading_container;
      RelativeLayout contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.content_loading_progressbar;
      ContentLoadingProgressBar contentLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.focus_index;
      FocusView focusIndex = ViewBindings.findChildViewById(rootView, id);
      if (focusIndex == null) {
        break missingId;
      }

      id = R.id.mRecorderSurfaceView;
      SurfaceView mRecorderSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (mRecorderSurfaceView == null) {
        break missingId;
      }

      id = R.id.no_permission_view;
      PermissionsAllowView noPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionView == null) {
        break missingId;
      }

      id = R.id.panel_container;
      RelativeLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.place_view;
      RemoteDraweeView placeView = ViewBindings.findChildViewById(rootView, id);
      if (placeView == null) {
        break missingId;
      }

      id = R.id.press_to_video_tip;
      TextView pressToVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (pressToVideoTip == null) {
        break missingId;
      }

      id = R.id.recordBtn;
      RecordView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_beauty;
      ImageView titlebarBeauty = ViewBindings.findChildViewById(rootView, id);
      if (titlebarBeauty == null) {
        break missingId;
      }

      id = R.id.titlebar_container;
      RelativeLayout titlebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlebarContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_return;
      ImageView titlebarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarReturn == null) {
        break missingId;
      }

      id = R.id.titlebar_switch_camera;
      ImageView titlebarSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (titlebarSwitchCamera == null) {
        break missingId;
      }

      id = R.id.titlebar_switch_flash;
      ImageView titlebarSwitchFlash = ViewBindings.findChildViewById(rootView, id);
      if (titlebarSwitchFlash == null) {
        break missingId;
      }

      id = R.id.control_panel;
      View controlPanel = ViewBindings.findChildViewById(rootView, id);
      if (controlPanel == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.recorder_surface_view;
      SurfaceView recorderSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (recorderSurfaceView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view handed to bind is not a RelativeLayout,
      // even after all eighteen children were found.
      return new FragmentVideoRecordV1Binding((RelativeLayout) rootView, aspectFrameLayout,
          contentLoadingContainer, contentLoadingProgressbar, focusIndex, mRecorderSurfaceView,
          noPermissionView, panelContainer, placeView, pressToVideoTip, recordBtn, titlebarBeauty,
          titlebarContainer, titlebarReturn, titlebarSwitchCamera, titlebarSwitchFlash, controlPanel, bottomContainer, recorderSurfaceView);
    }
    // Example: if the first five lookups succeed and no_permission_view is absent, id is
    // R.id.no_permission_view here, and getResourceName yields its full name in
    // package:id/no_permission_view form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null result, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
