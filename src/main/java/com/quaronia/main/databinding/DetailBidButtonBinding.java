/*
 * Binds detail_bid_button, whose views are inflated straight into a caller's parent instead of
 * into a root of their own. That parent then acts as the binding's root, and bind looks up tv_bid
 * and tv_highest_bid_price beneath it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class DetailBidButtonBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent was given to inflate, not a view this layout
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bidText;

  @NonNull
  public final TextView highestBidPrice;

  private DetailBidButtonBinding(@NonNull View rootView, @NonNull TextView bidText,
      @NonNull TextView highestBidPrice) {
    this.rootView = rootView;
    this.bidText = bidText;
    this.highestBidPrice = highestBidPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBidButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here, since the layout's views must be attached to it. This check makes
    // a null parent fail with a message naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent. bind then searches all of
    // parent, including any views it held before.
    inflater.inflate(R.layout.detail_bid_button, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailBidButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_bid;
      TextView bidText = ViewBindings.findChildViewById(rootView, id);
      if (bidText == null) {
        break missingId;
      }

      id = R.id.tv_highest_bid_price;
      TextView highestBidPrice = ViewBindings.findChildViewById(rootView, id);
      if (highestBidPrice == null) {
        break missingId;
      }

      // No cast: rootView is stored as passed, whatever its class.
      return new DetailBidButtonBinding(rootView, bidText, highestBidPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
