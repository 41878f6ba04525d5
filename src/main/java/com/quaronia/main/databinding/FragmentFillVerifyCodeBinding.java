/*
 * Binds the fragment_fill_verify_code layout: a LinearLayout root with a Button, an EditText,
 * three TextViews and a nested LinearLayout. inflate builds the tree from the layout resource and
 * forwards it to bind. bind checks the six child IDs in the order listed and calls the private
 * constructor only after all are found. Otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentFillVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout popupContainer;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText verificationCode;

  @NonNull
  public final TextView verifyExpandMsg;

  private FragmentFillVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout popupContainer, @NonNull TextView tvPhone, @NonNull TextView tvTitle,
      @NonNull EditText verificationCode, @NonNull TextView verifyExpandMsg) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.popupContainer = popupContainer;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.verificationCode = verificationCode;
    this.verifyExpandMsg = verifyExpandMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fill_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillVerifyCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.popup_container;
      LinearLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verification_code;
      // The view with this ID must be an EditText or a subclass. Any other type fails the
      // assignment with ClassCastException instead of reaching the missing-view error.
      EditText verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.verify_expand_msg;
      TextView verifyExpandMsg = ViewBindings.findChildViewById(rootView, id);
      if (verifyExpandMsg == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view given to bind is a LinearLayout.
      return new FragmentFillVerifyCodeBinding((LinearLayout) rootView, btnNext, popupContainer,
          tvPhone, tvTitle, verificationCode, verifyExpandMsg);
    }
    // For example, if btn_next is absent, the first check breaks at once and the message names
    // btn_next even when other views are also missing, since the later IDs are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
