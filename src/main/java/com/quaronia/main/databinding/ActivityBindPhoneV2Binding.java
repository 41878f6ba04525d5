/*
 * Binds the views of the activity_bind_phone_v2 layout, whose root must be a ConstraintLayout, to
 * typed non-null fields. The inflate methods inflate the layout and hand its root to bind. bind
 * looks up fifteen children in a fixed order and builds the binding only if all of them are
 * present; otherwise it throws, naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.listview.AreaCodeTextView;

public final class ActivityBindPhoneV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnSendCode;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class with this id. The same holds
   * for the other two divider fields.
   */
  @NonNull
  public final View dividerLineCode;

  @NonNull
  public final View dividerLinePassword;

  @NonNull
  public final View dividerLinePhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  /**
   * A custom view class from this project. Its lookup casts to AreaCodeTextView, so the layout
   * must use that class for tv_area_code_view, or assignment throws ClassCastException.
   */
  @NonNull
  public final AreaCodeTextView tvAreaCodeView;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind, with arguments in this exact order. Several parameters
   * share the EditText and TextView types, so a reordering would compile silently.
   */
  private ActivityBindPhoneV2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnFinish,
      @NonNull Button btnSendCode, @NonNull View dividerLineCode, @NonNull View dividerLinePassword,
      @NonNull View dividerLinePhone, @NonNull EditText etCode, @NonNull EditText etMobile,
      @NonNull EditText etPassword, @NonNull ImageView ivBack,
      @NonNull AreaCodeTextView tvAreaCodeView, @NonNull TextView tvCodeTitle,
      @NonNull TextView tvDesc, @NonNull TextView tvPasswordTitle, @NonNull TextView tvSkip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnSendCode = btnSendCode;
    this.dividerLineCode = dividerLineCode;
    this.dividerLinePassword = dividerLinePassword;
    this.dividerLinePhone = dividerLinePhone;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.tvAreaCodeView = tvAreaCodeView;
    this.tvCodeTitle = tvCodeTitle;
    this.tvDesc = tvDesc;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. The parent, if
    // given, only supplies layout params, and addView below attaches the root when asked to.
    View root = inflater.inflate(R.layout.activity_bind_phone_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.divider_line_code;
      View dividerLineCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineCode == null) {
        break missingId;
      }

      id = R.id.divider_line_password;
      View dividerLinePassword = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinePassword == null) {
        break missingId;
      }

      id = R.id.divider_line_phone;
      View dividerLinePhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerLinePhone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_area_code_view;
      AreaCodeTextView tvAreaCodeView = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCodeView == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all fifteen lookups. A root of the wrong type
      // therefore fails with ClassCastException rather than with the missing-view error.
      return new ActivityBindPhoneV2Binding((ConstraintLayout) rootView, btnFinish, btnSendCode,
          dividerLineCode, dividerLinePassword, dividerLinePhone, etCode, etMobile, etPassword,
          ivBack, tvAreaCodeView, tvCodeTitle, tvDesc, tvPasswordTitle, tvSkip, tvTitle);
    }
    // id holds whichever lookup broke out of the block. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
