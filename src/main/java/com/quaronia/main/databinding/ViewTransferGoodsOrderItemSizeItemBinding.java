/*
 * Holds typed references to a RelativeLayout-rooted layout and its six required children: one
 * ImageView and five TextViews. Both inflate methods end in bind. So do callers that already have
 * the view. bind finds every child and only then builds the holder, so every public field of an
 * instance is non-null. getRoot hands back the same root that bind received.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewTransferGoodsOrderItemSizeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final TextView tvDiffPrice;

  @NonNull
  public final TextView tvEditSize;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvUnderPrice;

  private ViewTransferGoodsOrderItemSizeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEditIcon, @NonNull TextView tvDiffPrice, @NonNull TextView tvEditSize,
      @NonNull TextView tvPrice, @NonNull TextView tvSize, @NonNull TextView tvUnderPrice) {
    this.rootView = rootView;
    this.ivEditIcon = ivEditIcon;
    this.tvDiffPrice = tvDiffPrice;
    this.tvEditSize = tvEditSize;
    this.tvPrice = tvPrice;
    this.tvSize = tvSize;
    this.tvUnderPrice = tvUnderPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransferGoodsOrderItemSizeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransferGoodsOrderItemSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params.
    // Attaching by hand below keeps root pointing at the inflated layout, not at the parent,
    // before it goes to bind. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_transfer_goods_order_item_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransferGoodsOrderItemSizeItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    // Each step stores its ID in id before looking it up, so a break leaves id naming the child
    // that was not found. For example, if iv_edit_icon, tv_diff_price and tv_edit_size are found
    // but tv_price is not, id is R.id.tv_price at the break and the later lookups never run.
    missingId: {
      id = R.id.iv_edit_icon;
      ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.tv_diff_price;
      TextView tvDiffPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiffPrice == null) {
        break missingId;
      }

      id = R.id.tv_edit_size;
      TextView tvEditSize = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSize == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_under_price;
      TextView tvUnderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and that check
      // only comes after all six children were found.
      return new ViewTransferGoodsOrderItemSizeItemBinding((RelativeLayout) rootView, ivEditIcon,
          tvDiffPrice, tvEditSize, tvPrice, tvSize, tvUnderPrice);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
