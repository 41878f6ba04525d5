/*
 * Binds the item_bid_suggest_listview layout: a square product image, a product_info
 * RelativeLayout, a nested RecyclerView and three text views, all under a RelativeLayout root.
 * inflate builds the tree and hands it to bind, which finds each child by id and throws a
 * NullPointerException naming the first id it cannot find. The RecyclerView field is only a
 * reference to the view; this class sets no adapter or layout manager on it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ItemBidSuggestListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The field is named img, but bind fills it from the img_product id, so search the layout for
   * img_product when tracing this view.
   */
  @NonNull
  public final SquareDraweeView img;

  /**
   * A RelativeLayout separate from root, found by id like the other children.
   */
  @NonNull
  public final RelativeLayout productInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvProductCode;

  @NonNull
  public final TextView tvProductName;

  private ItemBidSuggestListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView img, @NonNull RelativeLayout productInfo,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNum, @NonNull TextView tvProductCode,
      @NonNull TextView tvProductName) {
    this.root = rootView;
    this.img = img;
    this.productInfo = productInfo;
    this.recyclerView = recyclerView;
    this.tvNum = tvNum;
    this.tvProductCode = tvProductCode;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBidSuggestListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBidSuggestListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind then
    // casts. parent only shapes layout params here.
    View root = inflater.inflate(R.layout.item_bid_suggest_listview, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBidSuggestListviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The search order is img_product, product_info, recyclerView, tv_num, tv_product_code,
    // tv_product_name. For example, if only tv_num is missing, three lookups succeed and the
    // fourth breaks out with id set to tv_num.
    missingId: {
      id = R.id.img_product;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.product_info;
      RelativeLayout productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_product_code;
      TextView tvProductCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCode == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ItemBidSuggestListviewBinding((RelativeLayout) rootView, img, productInfo,
          recyclerView, tvNum, tvProductCode, tvProductName);
    }
    // Converts the numeric id that caused the break into its resource name, so the exception tells
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
