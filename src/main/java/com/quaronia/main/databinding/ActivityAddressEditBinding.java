/*
 * Holds the views of the address editing screen once bind has found all fourteen required ids
 * under the inflated root. inflate always inflates without attaching and adds to the parent only
 * on request, so both paths end in the same bind call. Lookups run in alphabetical order of the
 * ids and the first failure stops the rest, so the error names one id even when several are
 * absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.activity_address_edit for AddressEditActivity.
 */
public final class ActivityAddressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRecognize;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final View layoutRecognize;

  @NonNull
  public final LinearLayout llAddAddress;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout rlIdNumber;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvRecognize;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so callers cannot build one with null views; bind passes the views in the order the
   * fields are declared.
   */
  private ActivityAddressEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress, @NonNull EditText etIdNumber, @NonNull EditText etPhone, @NonNull EditText etRecognize, @NonNull EditText etUsername, @NonNull View layoutRecognize, @NonNull LinearLayout llAddAddress, @NonNull LinearLayout llTip, @NonNull RelativeLayout rlIdNumber, @NonNull TextView tvArea, @NonNull TextView tvRecognize, @NonNull TextView tvSave, @NonNull TextView tvStreet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etIdNumber = etIdNumber;
    this.etPhone = etPhone;
    this.etRecognize = etRecognize;
    this.etUsername = etUsername;
    this.layoutRecognize = layoutRecognize;
    this.llAddAddress = llAddAddress;
    this.llTip = llTip;
    this.rlIdNumber = rlIdNumber;
    this.tvArea = tvArea;
    this.tvRecognize = tvRecognize;
    this.tvSave = tvSave;
    this.tvStreet = tvStreet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even though attachment is deferred; if attachToParent is true
    // and parent is null, addView fails.
    View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ActivityAddressEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the view that was not found.
    // For example, it is R.id.et_phone if et_address and et_id_number exist but the phone field
    // does not.
    missingId: {
      id = R.id.et_address;
      // The lookup's result is cast to the declared type at this assignment. An et_address that is
      // not an EditText throws ClassCastException, not the missing-id error.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      EditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_recognize;
      EditText etRecognize = ViewBindings.findChildViewById(rootView, id);
      if (etRecognize == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      // layout_recognize is taken as a plain View, so any widget class under this id binds.
      id = R.id.layout_recognize;
      View layoutRecognize = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecognize == null) {
        break missingId;
      }

      id = R.id.ll_add_address;
      LinearLayout llAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddAddress == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // rl_id_number must be a RelativeLayout in the XML for this assignment to succeed.
      id = R.id.rl_id_number;
      RelativeLayout rlIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_recognize;
      TextView tvRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognize == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_street;
      TextView tvStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvStreet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root cast then needs the layout's
      // top element to be a LinearLayout.
      return new ActivityAddressEditBinding((LinearLayout) rootView, etAddress, etIdNumber, etPhone, etRecognize, etUsername, layoutRecognize, llAddAddress, llTip, rlIdNumber, tvArea, tvRecognize, tvSave, tvStreet, tvTitle);
    }
    // getResourceName gives the package-qualified name of the absent id, in the form
    // package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
