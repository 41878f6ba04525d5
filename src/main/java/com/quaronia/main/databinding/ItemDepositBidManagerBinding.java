/*
 * Binds the four text views of the item_deposit_bid_manager layout, num, price, real_income and
 * rmb_price, under a LinearLayout root. inflate creates the tree and bind looks each id up in that
 * order. The binding is built only when every lookup succeeds; otherwise a NullPointerException
 * naming the first absent id is thrown. The fields are final, so a binding always refers to the
 * same four views.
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
 * Binds R.layout.item_deposit_bid_manager for CurrentOfferAdapter.
 */
public final class ItemDepositBidManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView realIncome;

  @NonNull
  public final TextView rmbPrice;

  /**
   * All four view parameters are TextViews. A reordered call compiles but would, for example, put
   * the price text into rmbPrice, so this order must match the call in bind.
   */
  private ItemDepositBidManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView num, @NonNull TextView price, @NonNull TextView realIncome, @NonNull TextView rmbPrice) {
    this.rootView = rootView;
    this.num = num;
    this.price = price;
    this.realIncome = realIncome;
    this.rmbPrice = rmbPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositBidManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root without layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositBidManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does that only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_deposit_bid_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemDepositBidManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress. If num and price are found but real_income is not, the
      // break leaves id at real_income and rmb_price is never searched.
      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.real_income;
      TextView realIncome = ViewBindings.findChildViewById(rootView, id);
      if (realIncome == null) {
        break missingId;
      }

      id = R.id.rmb_price;
      // Last of the four checks; passing it means every required view exists.
      TextView rmbPrice = ViewBindings.findChildViewById(rootView, id);
      if (rmbPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemDepositBidManagerBinding((LinearLayout) rootView, num, price, realIncome, rmbPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
