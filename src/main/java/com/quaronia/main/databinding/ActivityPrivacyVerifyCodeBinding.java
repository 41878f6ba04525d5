/*
 * Binds the activity_privacy_verify_code resource: an EditText, an included title bar and three
 * text views under a LinearLayout root. bind resolves the five ids one by one, wraps the title bar
 * view in a TitlebarBinding and passes everything to the private constructor. Any absent id ends
 * the method with a NullPointerException naming that id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityPrivacyVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvGetVerifyCode;

  @NonNull
  public final TextView tvMobile;

  /**
   * Three TextView arguments come in a row, so the call in bind must keep tvComplete,
   * tvGetVerifyCode and tvMobile in this order to match the fields.
   */
  private ActivityPrivacyVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etVerify, @NonNull TitlebarBinding titlebar,
      @NonNull TextView tvComplete, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.etVerify = etVerify;
    this.titlebar = titlebar;
    this.tvComplete = tvComplete;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so this path never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if both tv_complete and tv_mobile were absent, id would be set to tv_complete and
    // the break would fire there. The message would then name only tv_complete.
    missingId: {
      id = R.id.et_verify;
      EditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // Runs only once the title bar view is known to exist, and before the remaining text views
      // are checked.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      return new ActivityPrivacyVerifyCodeBinding((LinearLayout) rootView, etVerify, binding_titlebar,
          tvComplete, tvGetVerifyCode, tvMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
