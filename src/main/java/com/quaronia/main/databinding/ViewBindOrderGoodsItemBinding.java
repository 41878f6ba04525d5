/*
 * Binds one goods row of an order picker: a check icon, the goods image, a nested product
 * RelativeLayout, and texts for order number, price, product name and size. Each binding instance
 * holds the views of one inflated row. Inflation runs through the inflate overloads into bind, and
 * bind can also take a row that was inflated elsewhere. bind finds all seven children under the
 * row's RelativeLayout root before it constructs the binding.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewBindOrderGoodsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final SquareDraweeView goodsImage;

  /**
   * This is a child RelativeLayout found by rl_product, a separate view from the root returned by
   * getRoot().
   */
  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView sizeText;

  private ViewBindOrderGoodsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkIcon, @NonNull SquareDraweeView goodsImage,
      @NonNull RelativeLayout productLayout, @NonNull TextView orderNumberText,
      @NonNull TextView priceText, @NonNull TextView productNameText,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.goodsImage = goodsImage;
    this.productLayout = productLayout;
    this.orderNumberText = orderNumberText;
    this.priceText = priceText;
    this.productNameText = productNameText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBindOrderGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBindOrderGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but not attached. The explicit addView
    // below does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bind_order_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBindOrderGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    // The order iv_check, iv_goods, rl_product, tv_order_number, tv_price, tv_product_name,
    // tv_size decides which id is reported when several are missing. Only the first one hit is
    // named.
    missingId: {
      id = R.id.iv_check;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      SquareDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      // The search is scoped to rootView's subtree, so a rl_product in another inflated layout is
      // never returned here.
      id = R.id.rl_product;
      RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView orderNumberText = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a RelativeLayout, even
      // when all children were found.
      return new ViewBindOrderGoodsItemBinding((RelativeLayout) rootView, checkIcon, goodsImage,
          productLayout, orderNumberText, priceText, productNameText, sizeText);
    }
    // Reached only through a break. getResourceName converts the remembered id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
