/*
 * Binds the viewstub_ad_mask_container layout. inflate builds it from the resource, and bind takes
 * the LinearLayout root and finds the adtips_of_take_camera text view and the camera_icon button
 * among its descendants. If either is absent, bind throws at once; the root is also exposed as the
 * container field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewstubAdMaskContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView adTipsText;

  @NonNull
  public final ImageButton cameraButton;

  private ViewstubAdMaskContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView adTipsText,
      @NonNull ImageButton cameraButton) {
    this.rootView = rootView;
    this.container = container;
    this.adTipsText = adTipsText;
    this.cameraButton = cameraButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubAdMaskContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubAdMaskContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root explicitly when
    // asked.
    View root = inflater.inflate(R.layout.viewstub_ad_mask_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubAdMaskContainerBinding bind(@NonNull View rootView) {
    LinearLayout container = (LinearLayout) rootView;

    // findChildViewById returns null rather than throwing when no descendant has the id, so each
    // lookup is checked here.
    TextView adTipsText = ViewBindings.findChildViewById(rootView, R.id.adtips_of_take_camera);
    if (adTipsText == null) {
      // The message carries the full resource name of the missing id, so a layout edit that drops
      // or renames the view is reported by name at bind time.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.adtips_of_take_camera)));
    }

    // This is checked after the text view, so if both views are missing, only
    // adtips_of_take_camera is reported.
    ImageButton cameraButton = ViewBindings.findChildViewById(rootView, R.id.camera_icon);
    if (cameraButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.camera_icon)));
    }

    return new ViewstubAdMaskContainerBinding((LinearLayout) rootView, container, adTipsText,
        cameraButton);
  }
}
