/*
 * Binds the views of the activity_own layout to final fields: a RelativeLayout root holding a
 * price EditText, a product RemoteDraweeView, a line view, a price LinearLayout and seven
 * TextViews. Both inflate overloads build the view tree and hand it to bind. bind looks up eleven
 * ids and calls the private constructor only when all of them are found, so a binding never holds
 * a null view. getRoot returns the root for setContentView or for placing in a container.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ActivityOwnBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed as RelativeLayout because bind casts the
   * layout root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final RemoteDraweeView productImage;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView priceTitleText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView sizeTitleText;

  @NonNull
  public final TextView tipText;

  /**
   * Private, so every instance comes from bind, which has already null-checked each view it passes
   * in.
   */
  private ActivityOwnBinding(@NonNull RelativeLayout rootView, @NonNull EditText priceEditText,
      @NonNull RemoteDraweeView productImage, @NonNull View lineView,
      @NonNull LinearLayout priceLayout, @NonNull TextView cancelText,
      @NonNull TextView priceTitleText, @NonNull TextView productNameText,
      @NonNull TextView saveText, @NonNull TextView sizeText, @NonNull TextView sizeTitleText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.priceEditText = priceEditText;
    this.productImage = productImage;
    this.lineView = lineView;
    this.priceLayout = priceLayout;
    this.cancelText = cancelText;
    this.priceTitleText = priceTitleText;
    this.productNameText = productNameText;
    this.saveText = saveText;
    this.sizeText = sizeText;
    this.sizeTitleText = sizeTitleText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOwnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOwnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that suit parent
    // while leaving the root detached. Attaching is done below only on request, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_own, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOwnBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view; the last tried id names it in the exception.
    int id;
    missingId: {
      id = R.id.et_price;
      // Lookups run in this fixed order, so only the first missing view is reported. For example,
      // if both et_price and tv_tip are absent, the message names et_price and tv_tip is never
      // searched.
      EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.img_product;
      RemoteDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView priceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleText == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      TextView sizeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sizeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ActivityOwnBinding((RelativeLayout) rootView, priceEditText, productImage,
          lineView, priceLayout, cancelText, priceTitleText, productNameText, saveText, sizeText,
          sizeTitleText, tipText);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a package:id/name string, so a missing tv_tip gives a message ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
