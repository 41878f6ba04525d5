/*
 * Binds the five child views of the activity_re_login layout to typed fields. inflate creates the
 * tree and delegates to bind. bind looks up login_btn, titlebar_container, titlebar_icon,
 * user_icon and username_txt in that order, then casts the root to RelativeLayout for the private
 * constructor. If any lookup returns null, bind stops there and throws a NullPointerException
 * naming that ID, so a partially filled binding is never returned.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ActivityReLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final RelativeLayout titlebarContainer;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final SquareDraweeView userIcon;

  @NonNull
  public final TextView usernameTxt;

  private ActivityReLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button loginBtn,
      @NonNull RelativeLayout titlebarContainer, @NonNull ImageView titlebarIcon,
      @NonNull SquareDraweeView userIcon, @NonNull TextView usernameTxt) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.titlebarContainer = titlebarContainer;
    this.titlebarIcon = titlebarIcon;
    this.userIcon = userIcon;
    this.usernameTxt = usernameTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is left to the addView
    // call below, so both overloads share one path into bind.
    View root = inflater.inflate(R.layout.activity_re_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_container;
      RelativeLayout titlebarContainer = rootView.findViewById(id);
      if (titlebarContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = rootView.findViewById(id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // The layout element under user_icon must be a SquareDraweeView or a subclass; the generic
      // findViewById result is cast on assignment, so any other type fails with a
      // ClassCastException rather than reaching the null check.
      SquareDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.username_txt;
      TextView usernameTxt = rootView.findViewById(id);
      if (usernameTxt == null) {
        break missingId;
      }

      return new ActivityReLoginBinding((RelativeLayout) rootView, loginBtn,
          titlebarContainer, titlebarIcon, userIcon, usernameTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
