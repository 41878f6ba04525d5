/*
 * Binds the activity_cancellation_failure layout and keeps typed references to its button, reason
 * list, included title bar and two text views. Both inflate methods inflate the layout and pass
 * the root to bind(). bind() checks the children one at a time in a fixed order, wraps the title
 * bar in a TitlebarBinding, and builds the instance. If any child is missing it throws instead.
 * When several are missing, the exception names only the first in that order, which is btn_ok.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityCancellationFailureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so bind() is the only way to get an instance, and it passes only references it has
   * already null-checked.
   */
  private ActivityCancellationFailureBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOk, @NonNull RecyclerView rvReason, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvAlert, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rvReason = rvReason;
    this.titlebar = titlebar;
    this.tvAlert = tvAlert;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to give the root suitable layout params, because attach is
    // passed as false.
    View root = inflater.inflate(R.layout.activity_cancellation_failure, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationFailureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // The element type comes from the variable's declared type, so if btn_ok names some other
      // kind of view, this assignment throws ClassCastException rather than returning null.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The wrapped title bar exposes its children through titlebar, and only its root view is
      // checked for null here.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityCancellationFailureBinding((RelativeLayout) rootView, btnOk, rvReason,
          binding_titlebar, tvAlert, tvContent);
    }
    // For a missing rv_reason the message ends in ":id/rv_reason", since the name is given in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
