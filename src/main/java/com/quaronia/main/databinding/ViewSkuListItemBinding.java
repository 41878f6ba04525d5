/*
 * Wraps the view_sku_list_item layout, holding its icon row, square cover image, price and size
 * texts and a mask view under a RelativeLayout root. Callers either use the inflate overloads,
 * which always end in bind, or call bind on a view they inflated themselves. Every field is
 * non-null once a binding exists, because bind throws rather than returning a partial result.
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

public final class ViewSkuListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final SquareDraweeView cover;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final View maskView;

  private ViewSkuListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout iconLayout, @NonNull SquareDraweeView cover,
      @NonNull TextView priceText, @NonNull TextView sizeText, @NonNull View maskView) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.cover = cover;
    this.priceText = priceText;
    this.sizeText = sizeText;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the inflated RelativeLayout; inflating with attach true
    // would return parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.view_sku_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuListItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The five lookups run in field order; with ll_icon and sdv_cover present but tv_price absent,
    // id stops at R.id.tv_price, the last two lookups are skipped and the message names tv_price.
    missingId: {
      id = R.id.ll_icon;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      id = R.id.view_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // Reached only after all five lookups passed; the cast requires the view given to bind to be
      // a RelativeLayout.
      return new ViewSkuListItemBinding((RelativeLayout) rootView, iconLayout, cover, priceText,
          sizeText, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
