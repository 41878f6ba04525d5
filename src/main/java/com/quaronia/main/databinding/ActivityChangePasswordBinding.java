/*
 * Inflates R.layout.activity_change_password and exposes six required views as typed public
 * fields, with the RelativeLayout root kept private behind getRoot. Both inflate overloads end in
 * bind. bind looks up each id under the root in a fixed order and either builds the instance
 * through the private constructor or throws a NullPointerException naming the first absent id. The
 * titlebar field holds a TitlebarBinding built from the included view, not the view itself.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout croutonContainer;

  @NonNull
  public final ImageView imgPwdEye;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText previousPassword;

  @NonNull
  public final TitlebarBinding titlebar;

  @NonNull
  public final RelativeLayout txtForgetPwd;

  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout croutonContainer, @NonNull ImageView imgPwdEye,
      @NonNull EditText newPassword, @NonNull EditText previousPassword,
      @NonNull TitlebarBinding titlebar, @NonNull RelativeLayout txtForgetPwd) {
    this.rootView = rootView;
    this.croutonContainer = croutonContainer;
    this.imgPwdEye = imgPwdEye;
    this.newPassword = newPassword;
    this.previousPassword = previousPassword;
    this.titlebar = titlebar;
    this.txtForgetPwd = txtForgetPwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent, and a given parent still supplies layout params for it. Attaching is then done by
    // hand, so attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labelled block: every failed lookup breaks out to the throw below with id still set to the
   * id it tried, so reaching the return means every view was found.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.crouton_container;
      RelativeLayout croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.img_pwd_eye;
      ImageView imgPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (imgPwdEye == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.previous_password;
      EditText previousPassword = ViewBindings.findChildViewById(rootView, id);
      if (previousPassword == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The include is bound only after its root has been found, and the nested lookups happen
      // inside TitlebarBinding.bind.
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.txt_forget_pwd;
      RelativeLayout txtForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtForgetPwd == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root class throws
      // ClassCastException here even when every child was found.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, croutonContainer,
          imgPwdEye, newPassword, previousPassword, binding_titlebar, txtForgetPwd);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing titlebar alone gives a message ending in id/titlebar, while missing img_pwd_eye and
    // titlebar together report img_pwd_eye, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
