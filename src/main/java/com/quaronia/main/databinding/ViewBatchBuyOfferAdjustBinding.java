/*
 * Resolves six children of a LinearLayout root into one holder: two ImageViews, a content
 * container typed as View and three TextViews. bind tries iv_minus, iv_plus, layout_content,
 * tv_desc, tv_num and tvUnit in that order. It returns only when all six are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.view_batch_buy_offer_adjust for BatchBuyOfferAdjustView.
 */
public final class ViewBatchBuyOfferAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  /**
   * Typed as View, so the layout may use any class for this id, but callers need a cast for
   * container methods.
   */
  @NonNull
  public final View layoutContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUnit;

  private ViewBatchBuyOfferAdjustBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull View layoutContent, @NonNull TextView tvDesc, @NonNull TextView tvNum, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.layoutContent = layoutContent;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchBuyOfferAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchBuyOfferAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the root is added only after inflation, so
    // bind receives it rather than the parent.
    View root = inflater.inflate(R.layout.view_batch_buy_offer_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchBuyOfferAdjustBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it holds the id that failed.
    int id;
    missingId: {
      id = R.id.iv_minus;
      // A view with this id but another class throws ClassCastException here rather than producing
      // the missing-view message.
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Spelled tvUnit rather than in snake_case; the layout id must match this exact name.
      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ViewBatchBuyOfferAdjustBinding((LinearLayout) rootView, ivMinus, ivPlus, layoutContent, tvDesc, tvNum, tvUnit);
    }
    // If only tv_num is absent, the search stops there, tvUnit is never tried, and the message
    // ends with the tv_num entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
