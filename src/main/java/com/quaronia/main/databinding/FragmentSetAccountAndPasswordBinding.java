/*
 * Binds the account-and-password form layout to typed fields: area code view, mobile and password
 * inputs, agreement checkbox, next button, popup container, three text views and the included
 * title bar. inflate creates the tree and calls bind, which looks up each id in a fixed order.
 * bind wraps the title bar view in its own TitlebarBinding and throws with the resource name of
 * the first id it cannot find. The returned holder is built only once every view is present, so
 * none of its fields is null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.listview.AreaCodeTextView;

public final class FragmentSetAccountAndPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AreaCodeTextView areaCodeView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout popupContainer;

  /**
   * Holds a nested binding rather than a view, so the title bar's own child views are reached
   * through this object's fields.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvLoginInfo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentSetAccountAndPasswordBinding(@NonNull LinearLayout rootLayout,
      @NonNull AreaCodeTextView areaCodeView, @NonNull Button btnNext,
      @NonNull CheckBox checkboxAgree, @NonNull EditText mobile, @NonNull EditText password,
      @NonNull LinearLayout popupContainer, @NonNull TitlebarBinding titleBar,
      @NonNull TextView tvLoginInfo, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.areaCodeView = areaCodeView;
    this.btnNext = btnNext;
    this.checkboxAgree = checkboxAgree;
    this.mobile = mobile;
    this.password = password;
    this.popupContainer = popupContainer;
    this.titleBar = titleBar;
    this.tvLoginInfo = tvLoginInfo;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSetAccountAndPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetAccountAndPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. A true attachToParent with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_set_account_and_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened before bind checks the views, so a failed bind still leaves
    // root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSetAccountAndPasswordBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.area_code_view;
      AreaCodeTextView areaCodeView = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.popup_container;
      LinearLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View, because it is wrapped in TitlebarBinding below instead of being
      // stored directly.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from TitlebarBinding.bind propagates from here, before tv_login_info, tv_tip
      // and tv_title are checked.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_login_info;
      TextView tvLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginInfo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws a ClassCastException here,
      // after all lookups have passed.
      return new FragmentSetAccountAndPasswordBinding((LinearLayout) rootView, areaCodeView,
          btnNext, checkboxAgree, mobile, password, popupContainer, binding_titleBar, tvLoginInfo,
          tvTip, tvTitle);
    }
    // Yields messages like "Missing required view with ID: com.quaronia.main:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so a layout without a required view fails the whole bind
    // and no partial holder is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
