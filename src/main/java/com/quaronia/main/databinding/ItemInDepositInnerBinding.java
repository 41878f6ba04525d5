/*
 * Binds one inner offer row with eight text views and an extra view whose id is root, so an
 * adapter can fill the row by field. inflate creates the view tree and calls bind; bind can also
 * run on an existing view. bind resolves the ids in a fixed order and throws on the first missing
 * one, so a returned binding never has a null field. Note the two roots: getRoot returns the view
 * passed to bind, while the public root field is a separate child found by id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.item_in_deposit_inner for DepositOfferListAdapter.
 */
public final class ItemInDepositInnerBinding implements ViewBinding {
  /**
   * The outer view given to bind; distinct from the root field below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView minOffer;

  @NonNull
  public final TextView minPrice;

  @NonNull
  public final TextView minPriceTimely;

  @NonNull
  public final TextView onSale;

  @NonNull
  public final TextView rmbMinOffer;

  @NonNull
  public final TextView rmbMinPrice;

  /**
   * A child found by the id named root, searched below the outer view; it is not the object
   * getRoot returns.
   */
  @NonNull
  public final View root;

  /**
   * Private; bind supplies all nine views in lookup order.
   */
  private ItemInDepositInnerBinding(@NonNull LinearLayout rootView, @NonNull TextView button, @NonNull TextView channel, @NonNull TextView minOffer, @NonNull TextView minPrice, @NonNull TextView minPriceTimely, @NonNull TextView onSale, @NonNull TextView rmbMinOffer, @NonNull TextView rmbMinPrice, @NonNull View root) {
    this.rootView = rootView;
    this.button = button;
    this.channel = channel;
    this.minOffer = minOffer;
    this.minPrice = minPrice;
    this.minPriceTimely = minPriceTimely;
    this.onSale = onSale;
    this.rmbMinOffer = rmbMinOffer;
    this.rmbMinPrice = rmbMinPrice;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInDepositInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInDepositInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root is the inflated outer view, not the root field; attach stays false so
    // this call returns the row itself.
    View root = inflater.inflate(R.layout.item_in_deposit_inner, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails with NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemInDepositInnerBinding bind(@NonNull View rootView) {
    // Always the last id tried, so after a break it names the missing view; if only
    // min_price_timely were absent, id ends as R.id.min_price_timely.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.channel;
      TextView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.min_offer;
      TextView minOffer = ViewBindings.findChildViewById(rootView, id);
      if (minOffer == null) {
        break missingId;
      }

      id = R.id.min_price;
      TextView minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.min_price_timely;
      TextView minPriceTimely = ViewBindings.findChildViewById(rootView, id);
      if (minPriceTimely == null) {
        break missingId;
      }

      id = R.id.on_sale;
      TextView onSale = ViewBindings.findChildViewById(rootView, id);
      if (onSale == null) {
        break missingId;
      }

      id = R.id.rmb_min_offer;
      TextView rmbMinOffer = ViewBindings.findChildViewById(rootView, id);
      if (rmbMinOffer == null) {
        break missingId;
      }

      id = R.id.rmb_min_price;
      TextView rmbMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (rmbMinPrice == null) {
        break missingId;
      }

      // Looked up last, among the outer view's children, so an inner view with this id must exist
      // apart from the outer view.
      id = R.id.root;
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the outer view must be a LinearLayout or the
      // cast throws.
      return new ItemInDepositInnerBinding((LinearLayout) rootView, button, channel, minOffer, minPrice, minPriceTimely, onSale, rmbMinOffer, rmbMinPrice, root);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
