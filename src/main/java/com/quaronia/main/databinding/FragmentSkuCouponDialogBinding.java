/*
 * Binds fragment_sku_coupon_dialog: a RelativeLayout root with a button, a close image, an inner
 * RelativeLayout, a RecyclerView and a title text. bind finds the five children by id in order and
 * passes them to the private constructor. The first missing child stops it with a
 * NullPointerException carrying that view's resource name. Both inflate overloads end in bind, so
 * every binding, however it is obtained, has all fields set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentSkuCouponDialogBinding implements ViewBinding {
  /**
   * The inflated root, held privately and returned through getRoot.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btnGet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final NiceEmojiTextView tvTitle;

  /**
   * Private, so instances come only from bind, after its null checks.
   */
  private FragmentSkuCouponDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull Button btnGet,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlContainer,
      @NonNull RecyclerView rvCoupon, @NonNull NiceEmojiTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnGet = btnGet;
    this.ivClose = ivClose;
    this.rlContainer = rlContainer;
    this.rvCoupon = rvCoupon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSkuCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkuCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; it must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sku_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkuCouponDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.btn_get;
      Button btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // A view with id rv_coupon that is not a RecyclerView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NiceEmojiTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast comes last, so a root that is
      // not a RelativeLayout throws ClassCastException here.
      return new FragmentSkuCouponDialogBinding((RelativeLayout) rootView, btnGet, ivClose,
          rlContainer, rvCoupon, tvTitle);
    }
    // For example, if iv_close is missing: btn_get is found, id stays R.id.iv_close, and
    // rl_container, rv_coupon and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
