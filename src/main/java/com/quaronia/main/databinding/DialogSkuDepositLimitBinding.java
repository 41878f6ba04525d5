/*
 * Binds the dialog_sku_deposit_limit layout to typed references to its two buttons, a button row,
 * a RecyclerView and two text views. Both inflate overloads build the view tree and pass it to
 * bind. bind can also take a tree built elsewhere, and checks every required child before the
 * private constructor stores them. All fields are final and point into the single tree that
 * getRoot returns.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DialogSkuDepositLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RecyclerView rvDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, so every argument has already been found and checked as
   * non-null.
   */
  private DialogSkuDepositLimitBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull LinearLayout llButton, @NonNull RecyclerView rvDesc,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.llButton = llButton;
    this.rvDesc = rvDesc;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkuDepositLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkuDepositLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for it. False keeps
    // inflate from attaching, and the next lines attach instead. So a true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_sku_deposit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkuDepositLimitBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_left;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no view has the id.
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        // Leaving the block skips every later lookup. If btn_left is found but btn_right is not,
        // id still holds R.id.btn_right, and the error names that view.
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rv_desc;
      RecyclerView rvDesc = ViewBindings.findChildViewById(rootView, id);
      if (rvDesc == null) {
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

      // The root passed to bind must be a LinearLayout. Any other root throws a ClassCastException
      // here, after all six lookups have succeeded.
      return new DialogSkuDepositLimitBinding((LinearLayout) rootView, btnLeft, btnRight, llButton,
          rvDesc, tvTip, tvTitle);
    }
    // The id is reported by its full resource name, for example "com.quaronia.main:id/btn_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
