/*
 * Binds the fragment_honest_account_recharge_dialog layout, rooted in a RelativeLayout, to four
 * child views looked up by id. inflate creates the tree from the layout resource and hands its
 * root to bind. bind either returns a fully filled instance or throws a NullPointerException
 * naming the first id it could not find, so callers never see a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentHonestAccountRechargeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRechargeList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only path that reaches this, and only after all four lookups succeed.
   */
  private FragmentHonestAccountRechargeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRecharge, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRechargeList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivClose = ivClose;
    this.llRechargeList = llRechargeList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHonestAccountRechargeDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHonestAccountRechargeDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the return value is this layout's root. attachToParent then adds it
    // to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_honest_account_recharge_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHonestAccountRechargeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first null breaks out without checking later ids, so
    // the message names only one missing view even if several are absent.
    missingId: {
      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_recharge_list;
      LinearLayout llRechargeList = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout rooted in another type makes this throw
      // ClassCastException.
      return new FragmentHonestAccountRechargeDialogBinding((RelativeLayout) rootView, btnRecharge,
          ivClose, llRechargeList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
