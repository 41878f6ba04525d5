/*
 * Binds the open-push layout: a remote image view, a title, content text and two action text views
 * under a LinearLayout root. inflate creates the tree and hands the root to bind. bind resolves
 * the five ids in order, fails on the first absent one, and stores them in final fields through
 * the private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Binds R.layout.dialog_open_push for OpenPushDialog.
 */
public final class DialogOpenPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RemoteDraweeView. If a layout puts a different view class under iv_guide, the
   * assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final RemoteDraweeView ivGuide;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  private DialogOpenPushBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView ivGuide, @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the caller decides about attaching. With attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_open_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogOpenPushBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one failure path: a break skips the return and
    // leaves id pointing at the missing view.
    missingId: {
      id = R.id.iv_guide;
      RemoteDraweeView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all five views resolved, so every field of the new binding is non-null.
      return new DialogOpenPushBinding((LinearLayout) rootView, ivGuide, tvCancel, tvContent, tvOpen, tvTitle);
    }
    // For a missing iv_guide, the thrown message ends in :id/iv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
