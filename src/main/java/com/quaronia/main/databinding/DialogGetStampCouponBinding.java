/*
 * Binds dialog_get_stamp_coupon, rooted at a RelativeLayout, to typed fields for two buttons, an
 * editable content field, a title and a LinearLayout wrapper. The inflate overloads build the tree
 * and pass it to bind. bind looks children up by ID and throws a NullPointerException naming the
 * first ID not found. contentLayout is the root itself, so it and getRoot return the same object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogGetStampCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Bound from txt_content but typed EditText, so that ID must hold an editable view in this
   * layout.
   */
  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout textWrapper;

  /**
   * Private; bind creates instances only after every lookup succeeds.
   */
  private DialogGetStampCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull RelativeLayout contentLayout, @NonNull EditText contentEditText,
      @NonNull TextView titleText, @NonNull LinearLayout textWrapper) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.contentLayout = contentLayout;
    this.contentEditText = contentEditText;
    this.titleText = titleText;
    this.textWrapper = textWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetStampCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetStampCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root. When attachToParent is true the
    // root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_get_stamp_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetStampCouponBinding bind(@NonNull View rootView) {
    // Jumps to the error path with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root is reused as the content layout without a lookup, so no missing-ID check applies
      // to it. A root that is not a RelativeLayout throws ClassCastException here, after the
      // button lookups.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.txt_content;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wrapper_text;
      LinearLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      return new DialogGetStampCouponBinding((RelativeLayout) rootView, cancelButton, okButton,
          contentLayout, contentEditText, titleText, textWrapper);
    }
    // Reached only by a break, with id holding the failed lookup's ID, which getResourceName turns
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
