/*
 * Binds the pay-and-buy dialog layout, giving typed access to its title, price text, close icon,
 * content container, list and confirm button. The two inflate overloads create the view tree and
 * delegate to bind. bind looks up six ids in a fixed order and builds the binding only when all
 * are found. getRoot returns the same LinearLayout that bind received.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.dialog_pay_buy for PayBuyDialog.
 */
public final class DialogPayBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a plain View, so the lookup accepts any view class under layout_content as long as the
   * id exists.
   */
  @NonNull
  public final View layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private DialogPayBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull View layoutContent, @NonNull RecyclerView recyclerView, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens below, so the
    // returned root is always the inflated layout itself.
    View root = inflater.inflate(R.layout.dialog_pay_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogPayBuyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it identifies the failing view. If
    // iv_close is missing, btn_confirm has already been found, the break fires, and layout_content
    // onward are never searched.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is not checked beforehand; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogPayBuyBinding((LinearLayout) rootView, btnConfirm, ivClose, layoutContent, recyclerView, tvPrice, tvTitle);
    }
    // The numeric id is turned back into its resource name only on this failure path, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
