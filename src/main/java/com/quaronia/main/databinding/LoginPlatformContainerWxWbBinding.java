/*
 * Binds the views of the login_platform_container_wx_wb layout into typed fields. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up two required
 * RelativeLayout children by ID and returns a binding that holds them with the LinearLayout root,
 * or throws NullPointerException naming the first ID it did not find. Instances are immutable, and
 * the private constructor is reached only through bind.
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

public final class LoginPlatformContainerWxWbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout weiboRegisterBtn;

  @NonNull
  public final RelativeLayout wxRegisterBtn;

  private LoginPlatformContainerWxWbBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout weiboRegisterBtn, @NonNull RelativeLayout wxRegisterBtn) {
    this.root = root;
    this.weiboRegisterBtn = weiboRegisterBtn;
    this.wxRegisterBtn = wxRegisterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginPlatformContainerWxWbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPlatformContainerWxWbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params and the
    // result is always the inflated view, never parent. Attaching happens separately in addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_platform_container_wx_wb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPlatformContainerWxWbBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed.
    missingId: {
      id = R.id.btn_weibo_register;
      RelativeLayout weiboRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (weiboRegisterBtn == null) {
        break missingId;
      }

      id = R.id.btn_wx_register;
      RelativeLayout wxRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxRegisterBtn == null) {
        break missingId;
      }

      return new LoginPlatformContainerWxWbBinding((LinearLayout) rootView, weiboRegisterBtn,
          wxRegisterBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
