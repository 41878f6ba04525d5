/*
 * Binds the password and verification-code step of registration to typed view references. inflate
 * builds activity_register_set_password and hands the root to bind. bind looks up eight children
 * by ID in a fixed order, turns the included title bar into a nested TitlebarBinding, and builds
 * the holder only when every lookup succeeded. The first missing ID ends the lookups with an
 * exception naming that resource.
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

public final class ActivityRegisterSetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreement;

  /**
   * Container found by its own ID, separate from the verificationCode field inside the same
   * layout.
   */
  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final EditText password;

  @NonNull
  public final LinearLayout pwdContainer;

  @NonNull
  public final Button resendVerificationCode;

  /**
   * Nested binding wrapping the included title bar, so its inner views are reached as titleBar
   * fields rather than through another lookup.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final EditText verificationCode;

  private ActivityRegisterSetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreement, @NonNull LinearLayout codeContainer,
      @NonNull CommonCroutonContainer_ croutonContainer, @NonNull EditText password,
      @NonNull LinearLayout pwdContainer, @NonNull Button resendVerificationCode,
      @NonNull TitlebarBinding titleBar, @NonNull EditText verificationCode) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.codeContainer = codeContainer;
    this.croutonContainer = croutonContainer;
    this.password = password;
    this.pwdContainer = pwdContainer;
    this.resendVerificationCode = resendVerificationCode;
    this.titleBar = titleBar;
    this.verificationCode = verificationCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: the result is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params matching parent,
    // and stops the inflater from adding it so addView below runs at most once. attachToParent
    // true with parent null throws there.
    View root = inflater.inflate(R.layout.activity_register_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block for the error below as soon as a required view is missing.
    int id;
    // A break from any step skips the constructor call, and id then holds the ID whose lookup
    // returned null; the order of steps decides which missing view gets reported.
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.crouton_container;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pwd_container;
      LinearLayout pwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (pwdContainer == null) {
        break missingId;
      }

      id = R.id.resendVerificationCode;
      Button resendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (resendVerificationCode == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Only the included root is fetched here; TitlebarBinding.bind below resolves its contents.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before verification_code is looked up, so that view is still checked after the nested
      // binding is built.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.verification_code;
      EditText verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
      // has another type.
      return new ActivityRegisterSetPasswordBinding((RelativeLayout) rootView, agreement,
          codeContainer, croutonContainer, password, pwdContainer, resendVerificationCode,
          binding_titleBar, verificationCode);
    }
    // getResourceName gives the full name of the failing ID, for example one ending in
    // id/password, so the exception points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
