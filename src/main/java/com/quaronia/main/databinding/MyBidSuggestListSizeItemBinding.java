/*
 * Binds the my_bid_suggest_list_size_item layout: a RelativeLayout root, an edit ImageView, an
 * inner LinearLayout with ID ll_root, and six TextViews for size and price values. inflate builds
 * the tree and hands it to bind, which looks up all eight IDs in a fixed order. bind either
 * returns a binding whose final fields are all non-null, or throws NullPointerException naming the
 * first absent ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class MyBidSuggestListSizeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView editIcon;

  /**
   * A LinearLayout found by ID inside the root, distinct from the RelativeLayout that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView diffPriceText;

  @NonNull
  public final TextView maxPriceText;

  @NonNull
  public final TextView moreSizeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView sizeNumText;

  /**
   * Six parameters share the type TextView, so arguments must come in this exact order. bind is
   * the only caller and follows it.
   */
  private MyBidSuggestListSizeItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageView editIcon, @NonNull LinearLayout rootLayout,
      @NonNull TextView diffPriceText, @NonNull TextView maxPriceText,
      @NonNull TextView moreSizeText, @NonNull TextView priceText, @NonNull TextView sizeText,
      @NonNull TextView sizeNumText) {
    this.root = root;
    this.editIcon = editIcon;
    this.rootLayout = rootLayout;
    this.diffPriceText = diffPriceText;
    this.maxPriceText = maxPriceText;
    this.moreSizeText = moreSizeText;
    this.priceText = priceText;
    this.sizeText = sizeText;
    this.sizeNumText = sizeNumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyBidSuggestListSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBidSuggestListSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the inflated root, never parent; the parent
    // only shapes its layout params. addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.my_bid_suggest_list_size_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBidSuggestListSizeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the code after the block knows which one failed. For
    // example, with tv_max_price absent, editIcon, rootLayout and diffPriceText are found, then
    // the block is left at that check. The message then names tv_max_price's resource.
    missingId: {
      id = R.id.iv_edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_diff_price;
      TextView diffPriceText = ViewBindings.findChildViewById(rootView, id);
      if (diffPriceText == null) {
        break missingId;
      }

      id = R.id.tv_max_price;
      TextView maxPriceText = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceText == null) {
        break missingId;
      }

      id = R.id.tv_more_size;
      TextView moreSizeText = ViewBindings.findChildViewById(rootView, id);
      if (moreSizeText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.tv_size_num;
      TextView sizeNumText = ViewBindings.findChildViewById(rootView, id);
      if (sizeNumText == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view error.
      return new MyBidSuggestListSizeItemBinding((RelativeLayout) rootView, editIcon, rootLayout,
          diffPriceText, maxPriceText, moreSizeText, priceText, sizeText, sizeNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
