/*
 * Holds typed references to the root LinearLayout of R.layout.fragment_confirm_old_number and six
 * of its child views. The inflate methods inflate that layout and pass its root to bind, which
 * looks up each child by ID in a fixed order. bind either builds an instance or throws for the
 * first ID it cannot find, so a constructed binding never holds a null view.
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

public final class FragmentConfirmOldNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResendRerificationCode;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etSmsPassword;

  @NonNull
  public final RelativeLayout rlCannotUseThisMobile;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTip;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentConfirmOldNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResendRerificationCode, @NonNull EditText etLoginPassword,
      @NonNull EditText etSmsPassword, @NonNull RelativeLayout rlCannotUseThisMobile,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneTip) {
    this.rootView = rootView;
    this.btnResendRerificationCode = btnResendRerificationCode;
    this.etLoginPassword = etLoginPassword;
    this.etSmsPassword = etSmsPassword;
    this.rlCannotUseThisMobile = rlCannotUseThisMobile;
    this.tvPhone = tvPhone;
    this.tvPhoneTip = tvPhoneTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmOldNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmOldNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root, not the parent; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_confirm_old_number, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmOldNumberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still set to the missing view; if several are missing, the first in this order is
    // reported.
    missingId: {
      id = R.id.btn_resend_rerification_code;
      Button btnResendRerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendRerificationCode == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.et_sms_password;
      EditText etSmsPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSmsPassword == null) {
        break missingId;
      }

      id = R.id.rl_cannot_use_this_mobile;
      RelativeLayout rlCannotUseThisMobile = ViewBindings.findChildViewById(rootView, id);
      if (rlCannotUseThisMobile == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_tip;
      TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here instead of the missing-view error.
      return new FragmentConfirmOldNumberBinding((LinearLayout) rootView,
          btnResendRerificationCode, etLoginPassword, etSmsPassword, rlCannotUseThisMobile, tvPhone,
          tvPhoneTip);
    }
    // getResourceName gives the package:type/entry form, e.g. a name ending in :id/tv_phone when
    // the phone text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
