/*
 * Resolves the fifteen required child views of the dialog_coupon_pass_on layout once and keeps
 * them, with the LinearLayout root, in final fields. The two inflate overloads create the view
 * tree and delegate to bind. bind walks the ids in a fixed order and stops at the first that does
 * not resolve, so a binding is never built with a null child. Callers then reach the whole tree
 * through getRoot and each child through its public field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.dialog_coupon_pass_on for CouponPassOnDialog.
 */
public final class DialogCouponPassOnBinding implements ViewBinding {
  /**
   * The root is not found by id: bind receives it directly and casts it, and getRoot hands it
   * back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout llCouponBottom;

  @NonNull
  public final LinearLayout llCouponItem;

  /**
   * Declared as RelativeLayout, so the view with this id must be a RelativeLayout or a subclass;
   * otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlSelectUser;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCouponLimit;

  @NonNull
  public final TextView tvGiveMessage;

  @NonNull
  public final TextView tvPassOn;

  @NonNull
  public final TextView tvSelectedUser;

  @NonNull
  public final TextView tvStockDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTips;

  @NonNull
  public final TextView tvUseTips;

  private DialogCouponPassOnBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView ivClose, @NonNull ImageView ivSelected, @NonNull LinearLayout llCouponBottom, @NonNull LinearLayout llCouponItem, @NonNull RelativeLayout rlSelectUser, @NonNull TextView tvAmount, @NonNull TextView tvCouponLimit, @NonNull TextView tvGiveMessage, @NonNull TextView tvPassOn, @NonNull TextView tvSelectedUser, @NonNull TextView tvStockDesc, @NonNull TextView tvTitle, @NonNull TextView tvTitleTips, @NonNull TextView tvUseTips) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.ivSelected = ivSelected;
    this.llCouponBottom = llCouponBottom;
    this.llCouponItem = llCouponItem;
    this.rlSelectUser = rlSelectUser;
    this.tvAmount = tvAmount;
    this.tvCouponLimit = tvCouponLimit;
    this.tvGiveMessage = tvGiveMessage;
    this.tvPassOn = tvPassOn;
    this.tvSelectedUser = tvSelectedUser;
    this.tvStockDesc = tvStockDesc;
    this.tvTitle = tvTitle;
    this.tvTitleTips = tvTitleTips;
    this.tvUseTips = tvUseTips;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponPassOnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent-derived layout params
    // and is not part of any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponPassOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still matters when not attaching: passing it lets the inflater build layout
    // params for the root that match the parent's type.
    View root = inflater.inflate(R.layout.dialog_coupon_pass_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogCouponPassOnBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup jumps past the constructor call straight to the throw, and
    // id keeps the id that was being resolved.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.ll_coupon_bottom;
      LinearLayout llCouponBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCouponBottom == null) {
        break missingId;
      }

      id = R.id.ll_coupon_item;
      LinearLayout llCouponItem = ViewBindings.findChildViewById(rootView, id);
      if (llCouponItem == null) {
        break missingId;
      }

      id = R.id.rl_select_user;
      RelativeLayout rlSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectUser == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_limit;
      TextView tvCouponLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLimit == null) {
        break missingId;
      }

      id = R.id.tv_give_message;
      TextView tvGiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveMessage == null) {
        break missingId;
      }

      id = R.id.tv_pass_on;
      TextView tvPassOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPassOn == null) {
        break missingId;
      }

      id = R.id.tv_selected_user;
      TextView tvSelectedUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedUser == null) {
        break missingId;
      }

      id = R.id.tv_stock_desc;
      TextView tvStockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStockDesc == null) {
        break missingId;
      }

      // Checks run in the listed order. With tv_title and tv_use_tips both missing, the error
      // names tv_title, the 13th of 15 lookups, and tv_use_tips is never tried.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tips;
      TextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips == null) {
        break missingId;
      }

      id = R.id.tv_use_tips;
      TextView tvUseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTips == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The argument order must match the
      // constructor's parameter order: many neighbours share a type, so a swap would still
      // compile.
      return new DialogCouponPassOnBinding((LinearLayout) rootView, ivCheck, ivClose, ivSelected, llCouponBottom, llCouponItem, rlSelectUser, tvAmount, tvCouponLimit, tvGiveMessage, tvPassOn, tvSelectedUser, tvStockDesc, tvTitle, tvTitleTips, tvUseTips);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, it ends in id/tv_amount when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
