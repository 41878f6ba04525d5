/*
 * Binds a dialog layout holding a CodeEditText, a button, an icon and two text views to typed
 * fields on a LinearLayout root. inflate creates a detached root, adds it to a parent only on
 * request, and hands the root to bind. bind finds the five children by id in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.codeedittext.CodeEditText;

public final class DialogRiskCheckL2pBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  /**
   * The view under et_password must be a CodeEditText; a plain EditText there would fail the
   * generic cast when bind assigns it.
   */
  @NonNull
  public final CodeEditText passwordInput;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView forgetText;

  @NonNull
  public final TextView titleText;

  private DialogRiskCheckL2pBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull CodeEditText passwordInput, @NonNull ImageView cancelIcon,
      @NonNull TextView forgetText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.passwordInput = passwordInput;
    this.cancelIcon = cancelIcon;
    this.forgetText = forgetText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRiskCheckL2pBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root that is attached to nothing and was inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRiskCheckL2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout params; any attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.dialog_risk_check_l2p, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRiskCheckL2pBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with both btn_ok and tv_title missing,
      // the message names btn_ok.
      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.et_password;
      CodeEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView forgetText = ViewBindings.findChildViewById(rootView, id);
      if (forgetText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached with all five views found. The LinearLayout cast comes last, so a root of
      // another class fails here rather than in a lookup.
      return new DialogRiskCheckL2pBinding((LinearLayout) rootView, okButton, passwordInput,
          cancelIcon, forgetText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
