/*
 * Wraps the sell-button layout, pairing its LinearLayout root with two required TextViews, tvPrice
 * and tvTitle. inflate builds the tree and hands it to bind, which checks both ids before
 * constructing the binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.detail_sell_button_v3 for DetailSellButtonV3.
 */
public final class DetailSellButtonV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private DetailSellButtonV3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSellButtonV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root receives no LayoutParams generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSellButtonV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, addView below does it, and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.detail_sell_button_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DetailSellButtonV3Binding bind(@NonNull View rootView) {
    int id;
    // tv_price is looked up before tv_title, so when both are absent the message names tv_price.
    // Each step stores id first, so the break keeps the failing id.
    missingId: {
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

      // Throws ClassCastException if the root passed in is not a LinearLayout, but only after both
      // children were found.
      return new DetailSellButtonV3Binding((LinearLayout) rootView, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
