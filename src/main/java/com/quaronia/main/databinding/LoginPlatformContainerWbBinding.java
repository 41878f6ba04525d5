/*
 * Binds the one RelativeLayout child of the login_platform_container_wb layout under a
 * LinearLayout root; inflate creates that root and attaches it only on request, and bind throws if
 * the child's id is absent.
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

public final class LoginPlatformContainerWbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnWeiboRegister;

  private LoginPlatformContainerWbBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnWeiboRegister) {
    this.rootView = rootView;
    this.btnWeiboRegister = btnWeiboRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPlatformContainerWbBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPlatformContainerWbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the flag below alone decides whether parent
    // gains the root.
    View root = inflater.inflate(R.layout.login_platform_container_wb, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPlatformContainerWbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_weibo_register;
      RelativeLayout btnWeiboRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnWeiboRegister == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new LoginPlatformContainerWbBinding((LinearLayout) rootView, btnWeiboRegister);
    }
    // Names the missing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
