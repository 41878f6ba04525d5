/*
 * Gives typed access to the item_pack_buy_my_list layout: a square image and five text views for
 * count, price, product name, sku and status. inflate creates the hierarchy and delegates to bind.
 * bind can also be called directly on a root inflated elsewhere. Either way construction succeeds
 * only if all six views are present.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemPackBuyMyListBinding implements ViewBinding {
  /**
   * Returned by getRoot and the view a caller adds to a list or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView image;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView skuText;

  @NonNull
  public final TextView statusText;

  private ItemPackBuyMyListBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView image, @NonNull TextView countText, @NonNull TextView priceText,
      @NonNull TextView productNameText, @NonNull TextView skuText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.image = image;
    this.countText = countText;
    this.priceText = priceText;
    this.productNameText = productNameText;
    this.skuText = skuText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params come only from the layout itself until the caller
   * attaches it.
   */
  @NonNull
  public static ItemPackBuyMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout params to the inflater, but attaching happens only through the explicit
   * addView. Passing true with a null parent throws at addView.
   */
  @NonNull
  public static ItemPackBuyMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pack_buy_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPackBuyMyListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a failed lookup can be reported after the labeled block
    // ends.
    int id;
    // The order here decides what the error names. If img exists but tv_count and tv_price do not,
    // the message names tv_count.
    missingId: {
      id = R.id.img;
      SquareDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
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

      id = R.id.tv_sku;
      TextView skuText = ViewBindings.findChildViewById(rootView, id);
      if (skuText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only with all six views resolved. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemPackBuyMyListBinding((RelativeLayout) rootView, image, countText, priceText,
          productNameText, skuText, statusText);
    }
    // The id left over from the failed step becomes a resource name in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
