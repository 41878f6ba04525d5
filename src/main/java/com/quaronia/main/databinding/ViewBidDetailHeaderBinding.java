/*
 * Binds the bid detail header layout to its cover image, size text and price info view under a
 * RelativeLayout root. Inflation and binding run in the same order as the other bindings: the
 * inflate overloads inflate detached, add the root to the parent only on request, then call bind.
 * bind resolves the three children in a fixed order and either returns a fully populated binding
 * or throws.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.bid.views.PriceInfoView;

public final class ViewBidDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView coverImage;

  @NonNull
  public final NiceEmojiTextView sizeText;

  @NonNull
  public final PriceInfoView priceInfoView;

  private ViewBidDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView coverImage, @NonNull NiceEmojiTextView sizeText,
      @NonNull PriceInfoView priceInfoView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.sizeText = sizeText;
    this.priceInfoView = priceInfoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBidDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBidDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bid_detail_header, parent, false);
    // A null parent combined with attachToParent set to true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBidDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: sdv_cover, tv_size, view_price_info. If both sdv_cover and
    // tv_size are absent, only sdv_cover is reported, because the block exits at the first null.
    missingId: {
      id = R.id.sdv_cover;
      SquareDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_size;
      NiceEmojiTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.view_price_info;
      PriceInfoView priceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (priceInfoView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root of the bound view is not a RelativeLayout.
      return new ViewBidDetailHeaderBinding((RelativeLayout) rootView, coverImage, sizeText,
          priceInfoView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // carries a readable entry name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
