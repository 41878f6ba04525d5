/*
 * Binds view_sku_deal_price_auto_adjust, a RelativeLayout with a price entry row and a type row.
 * price is a NiceEmojiEditText and priceTip a NiceEmojiTextView; the rest are plain text views, a
 * LinearLayout, a nested RelativeLayout and a splitter view. Inflating goes through bind, which
 * resolves nine children in a fixed order and throws naming the first one it cannot find, so a
 * partial binding is never returned.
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

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuDealPriceAutoAdjustBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgSplit;

  @NonNull
  public final NiceEmojiEditText price;

  @NonNull
  public final NiceEmojiTextView priceTip;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView priceUnit;

  /**
   * typeContainer is a RelativeLayout like the root, but it is a separate child found by
   * rl_type_container, not the root itself.
   */
  @NonNull
  public final RelativeLayout typeContainer;

  @NonNull
  public final LinearLayout typeItem;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final TextView typeValue;

  private ViewSkuDealPriceAutoAdjustBinding(@NonNull RelativeLayout rootView,
      @NonNull View bgSplit, @NonNull NiceEmojiEditText price,
      @NonNull NiceEmojiTextView priceTip,
      @NonNull TextView priceTitle, @NonNull TextView priceUnit,
      @NonNull RelativeLayout typeContainer, @NonNull LinearLayout typeItem,
      @NonNull TextView typeTitle, @NonNull TextView typeValue) {
    this.rootView = rootView;
    this.bgSplit = bgSplit;
    this.price = price;
    this.priceTip = priceTip;
    this.priceTitle = priceTitle;
    this.priceUnit = priceUnit;
    this.typeContainer = typeContainer;
    this.typeItem = typeItem;
    this.typeTitle = typeTitle;
    this.typeValue = typeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkuDealPriceAutoAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDealPriceAutoAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, the inflater never attaches; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_sku_deal_price_auto_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuDealPriceAutoAdjustBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in id order et_price, ll_type_item, rl_type_container, the tv_ ids, then
      // view_bg_split, which differs from the field order; for example, if ll_type_item and
      // view_bg_split are both absent, the message names ll_type_item.
      id = R.id.et_price;
      NiceEmojiEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.ll_type_item;
      LinearLayout typeItem = ViewBindings.findChildViewById(rootView, id);
      if (typeItem == null) {
        break missingId;
      }

      id = R.id.rl_type_container;
      RelativeLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      NiceEmojiTextView priceTip = ViewBindings.findChildViewById(rootView, id);
      if (priceTip == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_value;
      TextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      // view_bg_split is checked last, so it is reported only when all eight earlier views were
      // found.
      id = R.id.view_bg_split;
      View bgSplit = ViewBindings.findChildViewById(rootView, id);
      if (bgSplit == null) {
        break missingId;
      }

      // Arguments follow the constructor's field order, not the lookup order; several share the
      // TextView type, so a swap here would compile yet bind the wrong view.
      return new ViewSkuDealPriceAutoAdjustBinding((RelativeLayout) rootView, bgSplit, price,
          priceTip, priceTitle, priceUnit, typeContainer, typeItem, typeTitle,
          typeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
