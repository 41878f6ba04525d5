/*
 * Binds the new-password screen's layout to typed fields: password input and its row, next button,
 * message container, divider, step, tip and title texts, and the included title bar. inflate
 * builds the tree and calls bind, which checks each required id in order. bind wraps the title bar
 * in a TitlebarBinding and throws with the resource name of the first absent id. The root view
 * also appears as the public contentLayout field, so it is reachable both through getRoot and
 * directly.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;

public final class FragmentSetNewPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llPassword;

  /**
   * The same object as rootLayout. bind passes the cast root for both parameters, so this is a
   * public handle to the root, not a separate child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Typed only as View, so only plain View methods are available without a cast.
   */
  @NonNull
  public final View split1;

  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after all lookups have passed.
   */
  private FragmentSetNewPasswordBinding(@NonNull RelativeLayout rootLayout, @NonNull Button btnNext,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull EditText etPassword,
      @NonNull LinearLayout llPassword, @NonNull RelativeLayout contentLayout,
      @NonNull View split1, @NonNull TitlebarBinding titleBar, @NonNull TextView tvStep,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnNext = btnNext;
    this.croutonContainer = croutonContainer;
    this.etPassword = etPassword;
    this.llPassword = llPassword;
    this.contentLayout = contentLayout;
    this.split1 = split1;
    this.titleBar = titleBar;
    this.tvStep = tvStep;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds the root's layout params here. With attachToParent true, a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_set_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind runs, so a bind failure leaves it attached.
    return bind(root);
  }

  @NonNull
  public static FragmentSetNewPasswordBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so this step cannot fail as a missing view and
      // leaves id unchanged. A non-RelativeLayout root throws a ClassCastException here, before
      // split_1 is checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.split_1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Exceptions from TitlebarBinding.bind propagate from here, before tv_step, tv_tip and
      // tv_title are checked.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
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

      // rootView is passed twice after the same cast, once as the private root and once as
      // contentLayout.
      return new FragmentSetNewPasswordBinding((RelativeLayout) rootView, btnNext, croutonContainer,
          etPassword, llPassword, contentLayout, split1, binding_titleBar, tvStep, tvTip, tvTitle);
    }
    // Produces a name like "com.quaronia.main:id/tv_step", which points to the view that is absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException ends the bind for any missing view, and no partial holder is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
