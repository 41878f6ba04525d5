/*
 * Resolves the views of the activity_login_with_verify_code_layout layout into final, typed fields
 * for a login flow based on a phone number and a verification code. The fields cover an area code
 * view, a phone number field, a code field, a button named btnObtainVerifyCode, a login button, a
 * title bar with icon and title, an agreement text and a message text. inflate builds the
 * hierarchy and hands it to bind, the only place the private constructor is called. bind checks 12
 * ids and casts the root before it builds the object, so a binding holds every one of its views or
 * none.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;
import com.quaronia.main.views.listview.AreaCodeBlockView;

public final class ActivityLoginWithVerifyCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AreaCodeBlockView; the view under area_code_view must be of that class, or the lookup
   * throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final AreaCodeBlockView areaCodeView;

  @NonNull
  public final Button btnObtainVerifyCode;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final Button login;

  /**
   * The root itself, exposed under another name; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RelativeLayout phoneNumContainer;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final NiceEmojiTextView titlebarCenterTitle;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final TextView txtAgreement;

  @NonNull
  public final EditText verifyCode;

  @NonNull
  public final TextView verifyExpandMsg;

  private ActivityLoginWithVerifyCodeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AreaCodeBlockView areaCodeView, @NonNull Button btnObtainVerifyCode,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull Button login,
      @NonNull RelativeLayout rootContainer, @NonNull RelativeLayout phoneNumContainer,
      @NonNull EditText phoneNumber, @NonNull RelativeLayout titleBar,
      @NonNull NiceEmojiTextView titlebarCenterTitle, @NonNull ImageView titlebarIcon,
      @NonNull TextView txtAgreement, @NonNull EditText verifyCode,
      @NonNull TextView verifyExpandMsg) {
    this.rootView = rootView;
    this.areaCodeView = areaCodeView;
    this.btnObtainVerifyCode = btnObtainVerifyCode;
    this.croutonContainer = croutonContainer;
    this.login = login;
    this.rootContainer = rootContainer;
    this.phoneNumContainer = phoneNumContainer;
    this.phoneNumber = phoneNumber;
    this.titleBar = titleBar;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarIcon = titlebarIcon;
    this.txtAgreement = txtAgreement;
    this.verifyCode = verifyCode;
    this.verifyExpandMsg = verifyExpandMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWithVerifyCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWithVerifyCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so its layout params come from the parent without attaching
    // it; addView attaches it only when asked, which keeps the return value the inflated root. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_login_with_verify_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWithVerifyCodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves id naming the first view not found. Order
    // matters for the report: if verify_code and verify_expand_msg are both absent, only
    // verify_code is named.
    missingId: {
      id = R.id.area_code_view;
      AreaCodeBlockView areaCodeView = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeView == null) {
        break missingId;
      }

      id = R.id.btn_obtain_verify_code;
      Button btnObtainVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnObtainVerifyCode == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // A cast, not a lookup, so no missing-view check applies; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.phone_num_container;
      RelativeLayout phoneNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumContainer == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      NiceEmojiTextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.txt_agreement;
      TextView txtAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreement == null) {
        break missingId;
      }

      id = R.id.verify_code;
      EditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      id = R.id.verify_expand_msg;
      TextView verifyExpandMsg = ViewBindings.findChildViewById(rootView, id);
      if (verifyExpandMsg == null) {
        break missingId;
      }

      // All 12 lookups succeeded to get here, and the root is cast again for the private rootView
      // field, so rootView and rootContainer refer to the same view.
      return new ActivityLoginWithVerifyCodeLayoutBinding((RelativeLayout) rootView, areaCodeView,
          btnObtainVerifyCode, croutonContainer, login, rootContainer, phoneNumContainer,
          phoneNumber, titleBar, titlebarCenterTitle, titlebarIcon, txtAgreement, verifyCode,
          verifyExpandMsg);
    }
    // The numeric id from the failed lookup becomes its full resource name, so the exception
    // message shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
