/*
 * Wraps item_sku_card, a RelativeLayout root holding a FrameLayout content area, four
 * RemoteDraweeView images and seven TextViews. The inflate overloads create the tree and pass it
 * to bind. bind resolves all twelve ids in a fixed order and stores them in a holder built once
 * per tree. If a lookup fails, the first failing id in that order is turned into its resource name
 * and thrown, so a returned binding always holds all twelve references.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemSkuCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RemoteDraweeView imgBg;

  @NonNull
  public final RemoteDraweeView imgCard;

  @NonNull
  public final RemoteDraweeView imgCardBg;

  @NonNull
  public final RemoteDraweeView imgTopBg;

  @NonNull
  public final TextView tvCardBrand;

  @NonNull
  public final TextView tvCardBrigade;

  @NonNull
  public final TextView tvCardCategorize;

  @NonNull
  public final TextView tvCardPrice;

  @NonNull
  public final TextView tvCardSaleTime;

  @NonNull
  public final TextView tvCardSeries;

  @NonNull
  public final TextView tvCardType;

  /**
   * Private: instances come only from bind, which passes only views it has found.
   */
  private ItemSkuCardBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RemoteDraweeView imgBg, @NonNull RemoteDraweeView imgCard,
      @NonNull RemoteDraweeView imgCardBg, @NonNull RemoteDraweeView imgTopBg,
      @NonNull TextView tvCardBrand, @NonNull TextView tvCardBrigade,
      @NonNull TextView tvCardCategorize, @NonNull TextView tvCardPrice,
      @NonNull TextView tvCardSaleTime, @NonNull TextView tvCardSeries,
      @NonNull TextView tvCardType) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imgBg = imgBg;
    this.imgCard = imgCard;
    this.imgCardBg = imgCardBg;
    this.imgTopBg = imgTopBg;
    this.tvCardBrand = tvCardBrand;
    this.tvCardBrigade = tvCardBrigade;
    this.tvCardCategorize = tvCardCategorize;
    this.tvCardPrice = tvCardPrice;
    this.tvCardSaleTime = tvCardSaleTime;
    this.tvCardSeries = tvCardSeries;
    this.tvCardType = tvCardType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned View is the RelativeLayout root that bind will cast.
    View root = inflater.inflate(R.layout.item_sku_card, parent, false);
    // Attaching is a separate step; parent must be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemSkuCardBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the exception can name the missing view.
    int id;
    // Lookups run top to bottom; the first null breaks out and skips the remaining ones.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_bg;
      // Example: if img_bg is missing but fl_content exists, id holds R.id.img_bg at the break and
      // the message names img_bg, whether or not later views exist.
      RemoteDraweeView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_card;
      RemoteDraweeView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.img_card_bg;
      RemoteDraweeView imgCardBg = ViewBindings.findChildViewById(rootView, id);
      if (imgCardBg == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      RemoteDraweeView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.tv_card_brand;
      TextView tvCardBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBrand == null) {
        break missingId;
      }

      id = R.id.tv_card_brigade;
      TextView tvCardBrigade = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBrigade == null) {
        break missingId;
      }

      id = R.id.tv_card_categorize;
      TextView tvCardCategorize = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCategorize == null) {
        break missingId;
      }

      id = R.id.tv_card_price;
      TextView tvCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_card_sale_time;
      TextView tvCardSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSaleTime == null) {
        break missingId;
      }

      id = R.id.tv_card_series;
      TextView tvCardSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSeries == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      // All twelve views were found, but the cast still needs the root to be a RelativeLayout or
      // it throws ClassCastException.
      return new ItemSkuCardBinding((RelativeLayout) rootView, flContent, imgBg, imgCard, imgCardBg,
          imgTopBg, tvCardBrand, tvCardBrigade, tvCardCategorize, tvCardPrice, tvCardSaleTime,
          tvCardSeries, tvCardType);
    }
    // getResourceName yields the package:type/entry form, so the message ends in id/ followed by
    // the entry name, e.g. id/tv_card_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so the failure surfaces here instead of later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
