/*
 * Binds the item_trading layout's RelativeLayout root and nine children to typed final fields.
 * Each inflate overload inflates the layout and passes the root to bind. bind looks up fl_cover,
 * img_cover, iv_rise_sign, tv_amount, tv_amount_unit, tv_date, tv_matched_amount, tv_rise and
 * tv_title in that order. The instance is constructed only when all nine are found; otherwise bind
 * throws a NullPointerException that names the first missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemTradingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final RemoteDraweeView coverImage;

  @NonNull
  public final ImageView riseSignImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountUnitText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView matchedAmountText;

  @NonNull
  public final TextView riseText;

  /**
   * Declared as a plain TextView, so bind accepts any TextView with the tv_title ID.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Private, with bind as its only caller, so every stored view has already passed a null check.
   */
  private ItemTradingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout coverLayout,
      @NonNull RemoteDraweeView coverImage, @NonNull ImageView riseSignImage,
      @NonNull TextView amountText, @NonNull TextView amountUnitText, @NonNull TextView dateText,
      @NonNull TextView matchedAmountText, @NonNull TextView riseText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.riseSignImage = riseSignImage;
    this.amountText = amountText;
    this.amountUnitText = amountUnitText;
    this.dateText = dateText;
    this.matchedAmountText = matchedAmountText;
    this.riseText = riseText;
    this.titleText = titleText;
  }

  /**
   * Returns the root with the RelativeLayout type it was cast to in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root ignores its layout attributes and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for parent, while adding stays
    // under the check below.
    View root = inflater.inflate(R.layout.item_trading, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the attach, a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemTradingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // Each check sets id first, so the reported ID is the earliest missing one in this order; with
    // tv_amount_unit and tv_rise both gone, the message names tv_amount_unit.
    missingId: {
      id = R.id.fl_cover;
      // The found view is cast to the variable's type, so a view with ID fl_cover that is not a
      // FrameLayout throws a ClassCastException.
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.img_cover;
      RemoteDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_rise_sign;
      ImageView riseSignImage = ViewBindings.findChildViewById(rootView, id);
      if (riseSignImage == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      TextView amountUnitText = ViewBindings.findChildViewById(rootView, id);
      if (amountUnitText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_matched_amount;
      TextView matchedAmountText = ViewBindings.findChildViewById(rootView, id);
      if (matchedAmountText == null) {
        break missingId;
      }

      id = R.id.tv_rise;
      TextView riseText = ViewBindings.findChildViewById(rootView, id);
      if (riseText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All nine children were found when this runs; a root other than a RelativeLayout fails the
      // cast.
      return new ItemTradingBinding((RelativeLayout) rootView, coverLayout, coverImage,
          riseSignImage, amountText, amountUnitText, dateText, matchedAmountText, riseText,
          titleText);
    }
    // Turns the failing numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
