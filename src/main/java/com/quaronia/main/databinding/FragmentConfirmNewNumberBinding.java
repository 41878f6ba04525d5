/*
 * Binds a layout whose LinearLayout root holds a resend Button, an EditText and three TextViews.
 * inflate creates the tree and always calls bind, which resolves the five children in field order
 * and builds the binding through the private constructor. The result is either a binding whose
 * public fields are all non-null, or a NullPointerException naming the first missing child.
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

public final class FragmentConfirmNewNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to view id btn_resend_rerification_code. The field and the id are spelled differently,
   * so renaming either one means updating the lookup in bind to match.
   */
  @NonNull
  public final Button btnResendVerificationCode;

  @NonNull
  public final EditText etSmsPassword;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTip;

  private FragmentConfirmNewNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResendVerificationCode, @NonNull EditText etSmsPassword,
      @NonNull TextView tvHelp, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTip) {
    this.rootView = rootView;
    this.btnResendVerificationCode = btnResendVerificationCode;
    this.etSmsPassword = etSmsPassword;
    this.tvHelp = tvHelp;
    this.tvPhone = tvPhone;
    this.tvPhoneTip = tvPhoneTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmNewNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmNewNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false; the branch below adds the root by hand, so bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_confirm_new_number, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmNewNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The first null ends the block. For example, a layout lacking both tv_help and tv_phone_tip
      // reports only tv_help.
      id = R.id.btn_resend_rerification_code;
      Button btnResendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendVerificationCode == null) {
        break missingId;
      }

      id = R.id.et_sms_password;
      EditText etSmsPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSmsPassword == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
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

      // Any root that is not a LinearLayout throws ClassCastException once all five children have
      // been found.
      return new FragmentConfirmNewNumberBinding((LinearLayout) rootView, btnResendVerificationCode,
          etSmsPassword, tvHelp, tvPhone, tvPhoneTip);
    }
    // getResourceName turns the failing id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
