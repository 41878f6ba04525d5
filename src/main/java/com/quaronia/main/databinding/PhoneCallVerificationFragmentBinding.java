/*
 * Binds the views of the phone call verification screen, with a LinearLayout as root. inflate
 * builds the layout and hands its root to bind. bind resolves the call button, the language picker
 * container and three text views by id. A binding exists only if all five are found; otherwise an
 * exception names the first id that is missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class PhoneCallVerificationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callMe;

  @NonNull
  public final RelativeLayout checkLanguageBtn;

  @NonNull
  public final TextView language;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final TextView phoneLanguage;

  private PhoneCallVerificationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button callMe, @NonNull RelativeLayout checkLanguageBtn,
      @NonNull TextView language, @NonNull TextView mobileNumber,
      @NonNull TextView phoneLanguage) {
    this.rootView = rootView;
    this.callMe = callMe;
    this.checkLanguageBtn = checkLanguageBtn;
    this.language = language;
    this.mobileNumber = mobileNumber;
    this.phoneLanguage = phoneLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCallVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCallVerificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without the inflater
    // adding the view. The explicit addView below does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.phone_call_verification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCallVerificationFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order (call_me, check_language_btn, language, mobile_number,
    // phone_language). The first one that returns null leaves the block with id still set to it.
    missingId: {
      id = R.id.call_me;
      Button callMe = ViewBindings.findChildViewById(rootView, id);
      if (callMe == null) {
        break missingId;
      }

      id = R.id.check_language_btn;
      RelativeLayout checkLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkLanguageBtn == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.phone_language;
      TextView phoneLanguage = ViewBindings.findChildViewById(rootView, id);
      if (phoneLanguage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new PhoneCallVerificationFragmentBinding((LinearLayout) rootView, callMe,
          checkLanguageBtn, language, mobileNumber, phoneLanguage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows a readable id such as one ending in id/mobile_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
