/*
 * Binds the multi_account_fill_verify_code_fragment layout, whose root is a RelativeLayout, to
 * nine typed fields. These include an EditText for the code, a next Button, a
 * CommonCroutonContainer_ and a nested TitlebarBinding. inflate builds the tree and hands it to
 * bind, which resolves each ID in a fixed order. The title bar view is itself bound by
 * TitlebarBinding.bind. The first missing ID aborts the whole binding with a NullPointerException
 * that names it.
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

public final class MultiAccountFillVerifyCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  /**
   * Held as a plain View, because bind looks it up without a narrower type.
   */
  @NonNull
  public final View split1;

  /**
   * A nested binding built from the view with ID title_bar, not that view itself.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText verificationCodeInput;

  @NonNull
  public final TextView verifyExpandMsgText;

  private MultiAccountFillVerifyCodeFragmentBinding(@NonNull RelativeLayout root,
      @NonNull Button nextBtn, @NonNull LinearLayout codeContainer,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull View split1,
      @NonNull TitlebarBinding titleBar, @NonNull TextView phoneText, @NonNull TextView titleText,
      @NonNull EditText verificationCodeInput, @NonNull TextView verifyExpandMsgText) {
    this.root = root;
    this.nextBtn = nextBtn;
    this.codeContainer = codeContainer;
    this.croutonContainer = croutonContainer;
    this.split1 = split1;
    this.titleBar = titleBar;
    this.phoneText = phoneText;
    this.titleText = titleText;
    this.verificationCodeInput = verificationCodeInput;
    this.verifyExpandMsgText = verifyExpandMsgText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiAccountFillVerifyCodeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiAccountFillVerifyCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. addView below does the attaching when asked,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.multi_account_fill_verify_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiAccountFillVerifyCodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.common_crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.split_1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      // The title_bar view is found like the others and then passed to TitlebarBinding.bind.
      // Whatever that call throws propagates out unchanged, and the lookups after it never run.
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // On the failure path, if verification_code is missing, id stays R.id.verification_code and
      // the block is left. The message then carries that ID's resource name, and every view found
      // before it is discarded.
      id = R.id.verification_code;
      EditText verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = R.id.verify_expand_msg;
      TextView verifyExpandMsgText = ViewBindings.findChildViewById(rootView, id);
      if (verifyExpandMsgText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout. It runs last,
      // only after all lookups succeed.
      return new MultiAccountFillVerifyCodeFragmentBinding((RelativeLayout) rootView, nextBtn,
          codeContainer, croutonContainer, split1, binding_titleBar, phoneText, titleText,
          verificationCodeInput, verifyExpandMsgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
