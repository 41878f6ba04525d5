/*
 * Binds detail_bid_button_v3, a LinearLayout root holding a RemoteDraweeView found by iv_bid and a
 * TextView found by tv_bid. Unlike detail_bid_button, this layout inflates into its own root and
 * is added to a parent only when asked. Both inflate paths end in bind, which throws if either
 * child is missing.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class DetailBidButtonV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds R.id.iv_bid; the field is named bidIcon although the id uses the iv_ prefix.
   */
  @NonNull
  public final RemoteDraweeView bidIcon;

  @NonNull
  public final TextView bidText;

  private DetailBidButtonV3Binding(@NonNull LinearLayout rootView,
      @NonNull RemoteDraweeView bidIcon, @NonNull TextView bidText) {
    this.rootView = rootView;
    this.bidIcon = bidIcon;
    this.bidText = bidText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBidButtonV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBidButtonV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the explicit addView means attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.detail_bid_button_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBidButtonV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // iv_bid is checked before tv_bid, so if both are absent the exception names iv_bid.
    missingId: {
      id = R.id.iv_bid;
      RemoteDraweeView bidIcon = ViewBindings.findChildViewById(rootView, id);
      if (bidIcon == null) {
        break missingId;
      }

      id = R.id.tv_bid;
      TextView bidText = ViewBindings.findChildViewById(rootView, id);
      if (bidText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a missing child is reported before a
      // wrong root type.
      return new DetailBidButtonV3Binding((LinearLayout) rootView, bidIcon, bidText);
    }
    // id holds the id of whichever lookup broke out of the block, and getResourceName gives its
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
