/*
 * Binds four RelativeLayout children of the login_platform_container_qq_wx_wb_xm layout under a
 * LinearLayout root, giving callers a direct field for each. inflate creates the root without
 * attaching it, adds it to the parent only when attachToParent is true, and binds it; bind works
 * on any root of this layout and stops at the first absent id.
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

public final class LoginPlatformContainerQqWxWbXmBinding implements ViewBinding {
  /**
   * bind supplies this by casting, so a root of another type fails with ClassCastException once
   * the four lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnWeiboRegister;

  @NonNull
  public final RelativeLayout btnWxRegister;

  @NonNull
  public final RelativeLayout btnXiaomiRegister;

  @NonNull
  public final RelativeLayout tencentLoginButton;

  private LoginPlatformContainerQqWxWbXmBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnWeiboRegister, @NonNull RelativeLayout btnWxRegister,
      @NonNull RelativeLayout btnXiaomiRegister, @NonNull RelativeLayout tencentLoginButton) {
    this.rootView = rootView;
    this.btnWeiboRegister = btnWeiboRegister;
    this.btnWxRegister = btnWxRegister;
    this.btnXiaomiRegister = btnXiaomiRegister;
    this.tencentLoginButton = tencentLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPlatformContainerQqWxWbXmBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPlatformContainerQqWxWbXmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflation never attaches; the addView below does it when requested.
    View root = inflater.inflate(R.layout.login_platform_container_qq_wx_wb_xm, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if the flag is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPlatformContainerQqWxWbXmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order; if, say, the third and fourth views are both absent, only the
    // third id is reported.
    missingId: {
      id = R.id.btn_weibo_register;
      RelativeLayout btnWeiboRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnWeiboRegister == null) {
        break missingId;
      }

      id = R.id.btn_wx_register;
      RelativeLayout btnWxRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnWxRegister == null) {
        break missingId;
      }

      id = R.id.btn_xiaomi_register;
      RelativeLayout btnXiaomiRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnXiaomiRegister == null) {
        break missingId;
      }

      id = R.id.tencent_login_button;
      RelativeLayout tencentLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (tencentLoginButton == null) {
        break missingId;
      }

      return new LoginPlatformContainerQqWxWbXmBinding((LinearLayout) rootView, btnWeiboRegister,
          btnWxRegister, btnXiaomiRegister, tencentLoginButton);
    }
    // Resource name of the failing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
