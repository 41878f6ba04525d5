/*
 * Binds the honest-account deposit layout to typed references for its confirm button, agreement
 * checkbox, arrow icon and row, title bar, and text views. The inflate overloads inflate the
 * layout and pass the root to bind, which can also take a root inflated elsewhere. bind looks up
 * the children in a fixed order and stops at the first one that is missing, throwing with that
 * id's resource name. The title bar is found as a plain View and wrapped in its own
 * TitlebarBinding, so the outer binding holds a nested binding for it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.main.R;

/**
 * Created only by bind, so every field is non-null once an instance exists.
 */
public final class FragmentPayHonestAccountDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox checkboxAgree;

  /**
   * Expected to be a NiceTintImageView; bind casts the view under iv_agree_arrow to that type.
   */
  @NonNull
  public final NiceTintImageView ivAgreeArrow;

  @NonNull
  public final LinearLayout llAgree;

  /**
   * Holds the nested binding for the title bar, not the View itself; the title bar's root view is
   * reached through this binding.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  @NonNull
  public final TextView tvDepositNum;

  private FragmentPayHonestAccountDepositBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull CheckBox checkboxAgree,
      @NonNull NiceTintImageView ivAgreeArrow, @NonNull LinearLayout llAgree,
      @NonNull TitlebarBinding titleBar, @NonNull TextView tvAgree, @NonNull TextView tvAgreeInfo,
      @NonNull TextView tvDepositNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkboxAgree = checkboxAgree;
    this.ivAgreeArrow = ivAgreeArrow;
    this.llAgree = llAgree;
    this.titleBar = titleBar;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvDepositNum = tvDepositNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayHonestAccountDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayHonestAccountDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens only in the addView below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_honest_account_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayHonestAccountDepositBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.iv_agree_arrow;
      NiceTintImageView ivAgreeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeArrow == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Kept as a plain View because it is only the root handed to TitlebarBinding.bind on the
      // next line, not a field of this class.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later id
      // such as tv_agree turns out to be missing and the method then throws.
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_info;
      TextView tvAgreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeInfo == null) {
        break missingId;
      }

      id = R.id.tv_deposit_num;
      TextView tvDepositNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositNum == null) {
        break missingId;
      }

      // The cast requires that bind was given this layout's LinearLayout root.
      return new FragmentPayHonestAccountDepositBinding((LinearLayout) rootView, btnConfirm,
          checkboxAgree, ivAgreeArrow, llAgree, binding_titleBar, tvAgree, tvAgreeInfo,
          tvDepositNum);
    }
    // Reached only by a break; for example, if checkbox_agree is missing, id still holds
    // checkbox_agree and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
