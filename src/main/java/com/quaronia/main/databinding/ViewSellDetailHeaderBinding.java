/*
 * Holds the seven views of the sell detail header layout: a tip container, a square cover image,
 * four emoji-capable text views and a price info view. bind looks up each child by its id in a
 * fixed order and builds the holder only after all seven are found. As a result, a layout edit
 * that drops or renames any of these ids makes both inflate variants throw. Callers then read the
 * public fields directly.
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

public final class ViewSellDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlTip is a RelativeLayout nested inside the root, a separate view from rootView even though
   * both share the type.
   */
  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final SquareDraweeView sdvCover;

  @NonNull
  public final NiceEmojiTextView tvCheckAfter;

  @NonNull
  public final NiceEmojiTextView tvCheckBefore;

  @NonNull
  public final NiceEmojiTextView tvSize;

  @NonNull
  public final NiceEmojiTextView tvTip;

  @NonNull
  public final PriceInfoView viewPriceInfo;

  /**
   * The constructor is private, so bind is the only path to an instance, and it passes only views
   * it has found.
   */
  private ViewSellDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTip, @NonNull SquareDraweeView sdvCover,
      @NonNull NiceEmojiTextView tvCheckAfter, @NonNull NiceEmojiTextView tvCheckBefore,
      @NonNull NiceEmojiTextView tvSize, @NonNull NiceEmojiTextView tvTip,
      @NonNull PriceInfoView viewPriceInfo) {
    this.rootView = rootView;
    this.rlTip = rlTip;
    this.sdvCover = sdvCover;
    this.tvCheckAfter = tvCheckAfter;
    this.tvCheckBefore = tvCheckBefore;
    this.tvSize = tvSize;
    this.tvTip = tvTip;
    this.viewPriceInfo = viewPriceInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSellDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSellDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here, so the root gets layout parameters from parent but is
    // attached only by the explicit addView when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_sell_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSellDetailHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order runs rl_tip, sdv_cover, tv_check_after, tv_check_before, tv_size, tv_tip,
      // view_price_info. When several are missing, the error names the earliest in this order and
      // later ones are not checked.
      id = R.id.rl_tip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      SquareDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.tv_check_after;
      NiceEmojiTextView tvCheckAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAfter == null) {
        break missingId;
      }

      id = R.id.tv_check_before;
      NiceEmojiTextView tvCheckBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBefore == null) {
        break missingId;
      }

      id = R.id.tv_size;
      NiceEmojiTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      NiceEmojiTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_price_info;
      PriceInfoView viewPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceInfo == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The root is cast to RelativeLayout and throws
      // ClassCastException for any other root type.
      return new ViewSellDetailHeaderBinding((RelativeLayout) rootView, rlTip, sdvCover,
          tvCheckAfter, tvCheckBefore, tvSize, tvTip, viewPriceInfo);
    }
    // getResourceName converts the failing numeric id into its resource name, so the message shows
    // which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
