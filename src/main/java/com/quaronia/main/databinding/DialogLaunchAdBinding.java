/*
 * Resolves the three required child views of the dialog_launch_ad layout, two ImageViews and a
 * TextView, and keeps them with the LinearLayout root in final fields. inflate builds the tree and
 * calls bind. bind checks img_action, iv_close and tv_bottom in that order and throws at the first
 * one missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.dialog_launch_ad for LaunchAdDialog.
 */
public final class DialogLaunchAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBottom;

  private DialogLaunchAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAction, @NonNull ImageView ivClose, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.ivClose = ivClose;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLaunchAdBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLaunchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent while
    // still returning the root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_launch_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogLaunchAdBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a null result leaves the block with that id set.
    missingId: {
      id = R.id.img_action;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      return new DialogLaunchAdBinding((LinearLayout) rootView, imgAction, ivClose, tvBottom);
    }
    // For example, if iv_close is missing, id equals R.id.iv_close and the message ends with its
    // id/iv_close name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
