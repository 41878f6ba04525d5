/*
 * Binds the fragment_cancellation_verify layout to typed fields, including an EditText, its
 * surrounding LinearLayout and a nested TitlebarBinding. Either inflate method inflates the layout
 * and passes the root to bind. bind resolves eight children by id in declaration order and wraps
 * the included title bar in its own binding. It creates the instance only after all have been
 * found. The first absent id is turned into a NullPointerException naming it, so callers never see
 * a partly bound object.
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

public final class FragmentCancellationVerifyBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Bound separately from verificationCode, so the surrounding LinearLayout and the EditText can
   * be handled independently.
   */
  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final View split1;

  /**
   * A nested binding for the included title bar rather than the bar's root view.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText verificationCode;

  @NonNull
  public final TextView verifyExpandMsg;

  private FragmentCancellationVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull LinearLayout codeContainer, @NonNull View split1,
      @NonNull TitlebarBinding titleBar, @NonNull TextView tvPhone, @NonNull TextView tvTitle,
      @NonNull EditText verificationCode, @NonNull TextView verifyExpandMsg) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.codeContainer = codeContainer;
    this.split1 = split1;
    this.titleBar = titleBar;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.verificationCode = verificationCode;
    this.verifyExpandMsg = verifyExpandMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancellationVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root receives no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancellationVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, which bind needs as its starting point.
    // Inflating with attach true would return parent.
    View root = inflater.inflate(R.layout.fragment_cancellation_verify, parent, false);
    // parent must not be null here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancellationVerifyBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so a break leaves the failing id in place.
    int id;
    // A single exit for every missing view: break jumps to the throw after the block, and the full
    // path returns inside it.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.split_1;
      View split1 = ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Kept as a plain View, because only the nested binding built from it is stored.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Builds the title bar's nested binding before the remaining lookups run.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verification_code;
      EditText verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.verify_expand_msg;
      TextView verifyExpandMsg = ViewBindings.findChildViewById(rootView, id);
      if (verifyExpandMsg == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentCancellationVerifyBinding((RelativeLayout) rootView, btnNext, codeContainer,
          split1, binding_titleBar, tvPhone, tvTitle, verificationCode, verifyExpandMsg);
    }
    // Example: if verification_code is missing, the six lookups before it succeed, id is
    // R.id.verification_code, and the message names package:id/verification_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
