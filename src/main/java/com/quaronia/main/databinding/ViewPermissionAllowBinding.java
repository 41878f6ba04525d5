/*
 * Binds five child views of the view_permission_allow layout, a button, an image and three texts,
 * under a RelativeLayout root. The one-argument inflate delegates to the three-argument one. That
 * overload inflates without attaching, adds the view to the parent only when asked, and calls
 * bind. bind resolves the five ids in field order and builds the binding around the root cast to
 * RelativeLayout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewPermissionAllowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final ImageView titlebarClose;

  @NonNull
  public final TextView useNiceTitle;

  @NonNull
  public final TextView titleText;

  private ViewPermissionAllowBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAction,
      @NonNull TextView permissionDesc, @NonNull ImageView titlebarClose,
      @NonNull TextView useNiceTitle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.permissionDesc = permissionDesc;
    this.titlebarClose = titlebarClose;
    this.useNiceTitle = useNiceTitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionAllowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPermissionAllowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets a non-null parent supply layout parameters for the root
    // without adding it. attachToParent true therefore needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.view_permission_allow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionAllowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id. A layout lacking both use_nice_title and title_text
    // reports only use_nice_title, because id was last set to it before the break.
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.permission_desc;
      TextView permissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = R.id.titlebar_close;
      ImageView titlebarClose = ViewBindings.findChildViewById(rootView, id);
      if (titlebarClose == null) {
        break missingId;
      }

      id = R.id.use_nice_title;
      TextView useNiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (useNiceTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException here
      // even when all five views were found.
      return new ViewPermissionAllowBinding((RelativeLayout) rootView, btnAction, permissionDesc,
          titlebarClose, useNiceTitle, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
