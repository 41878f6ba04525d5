/*
 * Binds the login_with_visitor_button_view layout. inflate builds the tree, and bind resolves
 * seven child views by ID, in a fixed order, into final public fields next to the LinearLayout
 * root. A lookup that returns null stops the chain, and the method then throws
 * NullPointerException naming that ID. Callers therefore get either every field populated or no
 * binding at all.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class LoginWithVisitorButtonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout wxRegisterBtn;

  /**
   * This field is not looked up by ID: bind fills it with the root LinearLayout itself, so it and
   * getRoot() refer to the same view.
   */
  @NonNull
  public final LinearLayout wxRegisterContainer;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final ImageView wxRegisterIcon;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView loginInfoText;

  @NonNull
  public final TextView wechatText;

  private LoginWithVisitorButtonViewBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout wxRegisterBtn, @NonNull LinearLayout wxRegisterContainer,
      @NonNull CheckBox agreeCheckBox, @NonNull ImageView wxRegisterIcon, @NonNull Button loginBtn,
      @NonNull Button registerBtn, @NonNull TextView loginInfoText, @NonNull TextView wechatText) {
    this.root = root;
    this.wxRegisterBtn = wxRegisterBtn;
    this.wxRegisterContainer = wxRegisterContainer;
    this.agreeCheckBox = agreeCheckBox;
    this.wxRegisterIcon = wxRegisterIcon;
    this.loginBtn = loginBtn;
    this.registerBtn = registerBtn;
    this.loginInfoText = loginInfoText;
    this.wechatText = wechatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginWithVisitorButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWithVisitorButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. The view is
    // added afterwards only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.login_with_visitor_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWithVisitorButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so on a break id still holds the ID that failed. For
    // example, if checkbox_agree is absent, the message ends with that ID's resource name, and the
    // later lookups never run.
    missingId: {
      id = R.id.btn_wx_register;
      LinearLayout wxRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (wxRegisterBtn == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups, so a root that is not a LinearLayout fails
      // with ClassCastException rather than with the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.checkbox_agree;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.img_wx_register;
      ImageView wxRegisterIcon = ViewBindings.findChildViewById(rootView, id);
      if (wxRegisterIcon == null) {
        break missingId;
      }

      id = R.id.login;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.register;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.tv_login_info;
      TextView loginInfoText = ViewBindings.findChildViewById(rootView, id);
      if (loginInfoText == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      // The second argument is the looked-up btn_wx_register view and the third is the cast root.
      // Arguments must follow the constructor's parameter order, because several share the type
      // LinearLayout and a swap would still compile.
      return new LoginWithVisitorButtonViewBinding((LinearLayout) rootView, wxRegisterBtn, root,
          agreeCheckBox, wxRegisterIcon, loginBtn, registerBtn, loginInfoText, wechatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
