/*
 * Wraps the inflated view_batch_buy_size_item layout, holding typed references to its
 * RelativeLayout root and seven children found by ID, so callers need not look them up themselves.
 * Either inflate overload creates the view tree and passes it to bind. bind can also be called
 * directly on a view inflated elsewhere; it resolves every child and hands them to the private
 * constructor. A missing child stops construction with a NullPointerException naming its resource.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewBatchBuySizeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView bidPriceText;

  @NonNull
  public final TextView moreButtonText;

  @NonNull
  public final NiceEmojiTextView priceText;

  @NonNull
  public final TextView salePriceText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final NiceEmojiTextView stockText;

  /**
   * Private, so every instance comes from bind with each field already checked as non-null.
   */
  private ViewBatchBuySizeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout sizeLayout, @NonNull RelativeLayout container,
      @NonNull TextView bidPriceText, @NonNull TextView moreButtonText,
      @NonNull NiceEmojiTextView priceText, @NonNull TextView salePriceText,
      @NonNull AppCompatTextView sizeText, @NonNull NiceEmojiTextView stockText) {
    this.rootView = rootView;
    this.sizeLayout = sizeLayout;
    this.container = container;
    this.bidPriceText = bidPriceText;
    this.moreButtonText = moreButtonText;
    this.priceText = priceText;
    this.salePriceText = salePriceText;
    this.sizeText = sizeText;
    this.stockText = stockText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchBuySizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchBuySizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; attaching is
    // done separately below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_batch_buy_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchBuySizeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.ll_size;
      LinearLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view error, and only once ll_size has been
      // found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_bid_price;
      TextView bidPriceText = ViewBindings.findChildViewById(rootView, id);
      if (bidPriceText == null) {
        break missingId;
      }

      id = R.id.tv_more_btn;
      TextView moreButtonText = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      NiceEmojiTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView salePriceText = ViewBindings.findChildViewById(rootView, id);
      if (salePriceText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      NiceEmojiTextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      return new ViewBatchBuySizeItemBinding(container, sizeLayout, container, bidPriceText,
          moreButtonText, priceText, salePriceText, sizeText, stockText);
    }
    // id still holds the ID assigned just before the failed lookup. For example, if tv_sale_price
    // is absent, bidPriceText, moreButtonText and priceText were found first, and the message
    // carries the resource name of tv_sale_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
