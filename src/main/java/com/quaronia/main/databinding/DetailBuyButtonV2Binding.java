/*
 * Wraps the buy-button layout's LinearLayout root and its two required TextViews, tvBuy and
 * tvPrice. inflate creates the tree, and bind checks both ids before building the binding.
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
 * Binds R.layout.detail_buy_button_v2 for DetailBuyButtonV2.
 */
public final class DetailBuyButtonV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvPrice;

  private DetailBuyButtonV2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvBuy, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvBuy = tvBuy;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBuyButtonV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams generated from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBuyButtonV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflated root. Attaching is done separately by
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_buy_button_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DetailBuyButtonV2Binding bind(@NonNull View rootView) {
    int id;
    // tv_buy is checked before tv_price, so if both are absent the exception names tv_buy. id
    // keeps the failing value because each step assigns it before the lookup.
    missingId: {
      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new DetailBuyButtonV2Binding((LinearLayout) rootView, tvBuy, tvPrice);
    }
    // Resolves the numeric id to its package:type/entry name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
