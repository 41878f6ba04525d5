/*
 * Binds two RelativeLayout children of the login_platform_container_qq_wb layout under its
 * LinearLayout root. inflate makes a detached root, adds it to a parent when asked, and binds it;
 * bind also accepts a root inflated elsewhere and throws a NullPointerException naming the first
 * of the two ids it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class LoginPlatformContainerQqWbBinding implements ViewBinding {
  /**
   * Comes from casting the view handed to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnWeiboRegister;

  @NonNull
  public final RelativeLayout tencentLoginButton;

  private LoginPlatformContainerQqWbBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnWeiboRegister, @NonNull RelativeLayout tencentLoginButton) {
    this.rootView = rootView;
    this.btnWeiboRegister = btnWeiboRegister;
    this.tencentLoginButton = tencentLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPlatformContainerQqWbBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPlatformContainerQqWbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means parent, if present, only provides layout params; adding is left to the flag
    // below.
    View root = inflater.inflate(R.layout.login_platform_container_qq_wb, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPlatformContainerQqWbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_weibo_register;
      RelativeLayout btnWeiboRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnWeiboRegister == null) {
        break missingId;
      }

      id = R.id.tencent_login_button;
      RelativeLayout tencentLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (tencentLoginButton == null) {
        break missingId;
      }

      return new LoginPlatformContainerQqWbBinding((LinearLayout) rootView, btnWeiboRegister,
          tencentLoginButton);
    }
    // The recorded id becomes a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
