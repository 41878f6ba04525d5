/*
 * Binds the view_batch_operation_record_detail_item layout: a LinearLayout root holding an image
 * view, a LinearLayout, a RelativeLayout and five TextViews, each exposed as a public final field.
 * Callers get an instance either through inflate, which creates the tree and defers to bind, or by
 * calling bind on an existing root. bind resolves every child before the private constructor runs
 * and throws NullPointerException with the resource name of the first child it cannot find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ViewBatchOperationRecordDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned without an explicit cast, so a view with ID iv_goods that is not
   * a SquareDraweeView fails with ClassCastException inside bind.
   */
  @NonNull
  public final SquareDraweeView goodsImage;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceUnitText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView sizeText;

  private ViewBatchOperationRecordDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull SquareDraweeView goodsImage, @NonNull LinearLayout priceLayout,
      @NonNull RelativeLayout productLayout, @NonNull TextView orderStatusText,
      @NonNull TextView priceText, @NonNull TextView priceUnitText, @NonNull TextView productNameText,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.priceLayout = priceLayout;
    this.productLayout = productLayout;
    this.orderStatusText = orderStatusText;
    this.priceText = priceText;
    this.priceUnitText = priceUnitText;
    this.productNameText = productNameText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchOperationRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchOperationRecordDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is the inflated
    // layout itself and not the parent; attaching happens next.
    View root = inflater.inflate(R.layout.view_batch_operation_record_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchOperationRecordDetailItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.iv_goods;
      SquareDraweeView goodsImage = ViewBindings.findChildViewById(rootView, id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      // tv_price and tv_size also appear as IDs in other layouts here; the search is confined to
      // rootView's descendants, so only views inside this item match.
      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitText == null) {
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

      // The cast waits until every child is found; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ViewBatchOperationRecordDetailItemBinding((LinearLayout) rootView, goodsImage,
          priceLayout, productLayout, orderStatusText, priceText, priceUnitText, productNameText,
          sizeText);
    }
    // Example: with iv_goods and linear_price present but rl_product absent, the break leaves id
    // at R.id.rl_product, and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
