/*
 * Binds a product price-query screen: a back ImageView, a square cover image, product name, SKU,
 * description and title texts, a table header row with a RecyclerView for its rows, an empty-state
 * text and a sell button inside its own container. All twelve children are required. bind looks
 * them up one by one in the order the fields are declared and breaks out at the first absent ID,
 * which it converts to a resource name for a NullPointerException. Only when every lookup succeeds
 * is the RelativeLayout root cast and the instance built. Both inflate overloads finish in bind,
 * so callers never get a partly filled binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

public final class ActivityGoatQueryPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button sellButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final SquareDraweeView coverImage;

  @NonNull
  public final LinearLayout tableTitleLayout;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final RelativeLayout productLayout;

  /**
   * The RecyclerView is exposed as is. Setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView tableRecyclerView;

  @NonNull
  public final TextView descText;

  /**
   * Kept next to the table as a required view. Choosing whether it or the table shows is up to the
   * caller.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView skuText;

  @NonNull
  public final TextView titleText;

  private ActivityGoatQueryPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button sellButton, @NonNull ImageView backImage,
      @NonNull SquareDraweeView coverImage, @NonNull LinearLayout tableTitleLayout,
      @NonNull RelativeLayout buttonContainer, @NonNull RelativeLayout productLayout,
      @NonNull RecyclerView tableRecyclerView, @NonNull TextView descText,
      @NonNull TextView emptyText, @NonNull TextView productNameText, @NonNull TextView skuText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.sellButton = sellButton;
    this.backImage = backImage;
    this.coverImage = coverImage;
    this.tableTitleLayout = tableTitleLayout;
    this.buttonContainer = buttonContainer;
    this.productLayout = productLayout;
    this.tableRecyclerView = tableRecyclerView;
    this.descText = descText;
    this.emptyText = emptyText;
    this.productNameText = productNameText;
    this.skuText = skuText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoatQueryPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoatQueryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to size the root. The binding attaches the root itself afterwards,
    // and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_goat_query_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoatQueryPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup's type comes from the variable it is assigned to. A view with R.id.btn_sell
      // that is not a Button throws ClassCastException here instead of being reported as missing.
      Button sellButton = ViewBindings.findChildViewById(rootView, R.id.btn_sell);
      if (sellButton == null) {
        id = R.id.btn_sell;
        break missingId;
      }

      ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (backImage == null) {
        id = R.id.iv_back;
        break missingId;
      }

      // SquareDraweeView is found and cast the same way as the platform widgets. Only its ID and
      // class are checked.
      SquareDraweeView coverImage = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (coverImage == null) {
        id = R.id.iv_cover;
        break missingId;
      }

      LinearLayout tableTitleLayout = ViewBindings.findChildViewById(rootView, R.id.ll_table_title);
      if (tableTitleLayout == null) {
        id = R.id.ll_table_title;
        break missingId;
      }

      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.rl_btn_container);
      if (buttonContainer == null) {
        id = R.id.rl_btn_container;
        break missingId;
      }

      RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, R.id.rl_product);
      if (productLayout == null) {
        id = R.id.rl_product;
        break missingId;
      }

      // The checks go in field order, so if R.id.rv_table and R.id.tv_empty are both absent, the
      // message names rv_table because its break comes first.
      RecyclerView tableRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rv_table);
      if (tableRecyclerView == null) {
        id = R.id.rv_table;
        break missingId;
      }

      TextView descText = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (descText == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
      if (emptyText == null) {
        id = R.id.tv_empty;
        break missingId;
      }

      TextView productNameText = ViewBindings.findChildViewById(rootView, R.id.tv_product_name);
      if (productNameText == null) {
        id = R.id.tv_product_name;
        break missingId;
      }

      TextView skuText = ViewBindings.findChildViewById(rootView, R.id.tv_sku);
      if (skuText == null) {
        id = R.id.tv_sku;
        break missingId;
      }

      // This is the last of the twelve checks. Reaching it means the eleven views before it were
      // all found.
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleText == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The root is cast only now, so a root that is not a RelativeLayout throws
      // ClassCastException after every child lookup has passed.
      return new ActivityGoatQueryPriceBinding((RelativeLayout) rootView, sellButton, backImage,
          coverImage, tableTitleLayout, buttonContainer, productLayout, tableRecyclerView, descText,
          emptyText, productNameText, skuText, titleText);
    }
    // getResourceName gives the package, type and entry, for example a name ending in id/tv_sku
    // when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
