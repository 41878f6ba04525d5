/*
 * Holds typed references to the view_confirm_send_message layout: a LinearLayout root with two
 * buttons, two text views and a nested LinearLayout with the id wrapper_text. inflate produces the
 * root detached and optionally appends it to a parent. bind resolves the five children in field
 * order and fails on the first one that is absent. All references are final and set once in the
 * private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewConfirmSendMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnModify;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtTelephone;

  /**
   * A container found by id like the other views. It is looked up last, so its absence is reported
   * only when the four views before it exist.
   */
  @NonNull
  public final LinearLayout wrapperText;

  private ViewConfirmSendMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnModify,
      @NonNull Button btnOk, @NonNull TextView txtLocation, @NonNull TextView txtTelephone,
      @NonNull LinearLayout wrapperText) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.btnOk = btnOk;
    this.txtLocation = txtLocation;
    this.txtTelephone = txtTelephone;
    this.wrapperText = wrapperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_confirm_send_message, parent, false);
    if (attachToParent) {
      // addView appends root after parent's existing children, using the layout params the
      // inflater built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmSendMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if btn_modify and btn_ok resolve but txt_location does not, control leaves the
    // block with id equal to R.id.txt_location, and txt_telephone and wrapper_text are skipped.
    missingId: {
      id = R.id.btn_modify;
      Button btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_telephone;
      TextView txtTelephone = ViewBindings.findChildViewById(rootView, id);
      if (txtTelephone == null) {
        break missingId;
      }

      id = R.id.wrapper_text;
      LinearLayout wrapperText = ViewBindings.findChildViewById(rootView, id);
      if (wrapperText == null) {
        break missingId;
      }

      return new ViewConfirmSendMessageBinding((LinearLayout) rootView, btnModify, btnOk,
          txtLocation, txtTelephone, wrapperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
