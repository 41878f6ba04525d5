/*
 * Binds the multi_account_verify_fragment layout: a RelativeLayout root, a phone verify Button, a
 * tip ImageView, a title TextView, and a nested TitlebarBinding for the view with ID title_bar.
 * inflate produces the view tree, and bind resolves the IDs in order. bind returns a complete
 * binding, or throws NullPointerException with the first missing ID's resource name.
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
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class MultiAccountVerifyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button phoneVerifyBtn;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView titleText;

  private MultiAccountVerifyFragmentBinding(@NonNull RelativeLayout root,
      @NonNull Button phoneVerifyBtn, @NonNull ImageView tipIcon, @NonNull TitlebarBinding titleBar,
      @NonNull TextView titleText) {
    this.root = root;
    this.phoneVerifyBtn = phoneVerifyBtn;
    this.tipIcon = tipIcon;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiAccountVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does no attaching, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiAccountVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the returned view is always the inflated root. addView
    // runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.multi_account_verify_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiAccountVerifyFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_phone_verify;
      Button phoneVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyBtn == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is looked up as a plain View and turned into its own binding. Exceptions
      // from TitlebarBinding.bind pass through, and tv_title is then never looked up.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MultiAccountVerifyFragmentBinding((RelativeLayout) rootView, phoneVerifyBtn,
          tipIcon, binding_titleBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
