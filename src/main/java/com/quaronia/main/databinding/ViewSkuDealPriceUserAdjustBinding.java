/*
 * Wraps the inflated view_sku_deal_price_user_adjust layout and exposes its eleven named child
 * views as typed, final fields: the price field, the amount, deposit, express-tip and price-unit
 * texts, the split view and the fee view. Control runs from either inflate overload, which builds
 * the view tree, into bind. bind looks each id up under the root and passes the results to the
 * private constructor. Because bind is the only caller of that constructor, every field of a built
 * binding points at a view that was found. If any view is absent, bind throws a
 * NullPointerException instead of returning a binding.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView_;

public final class ViewSkuDealPriceUserAdjustBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed back by getRoot; bind casts whatever view it is given
   * to RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final NiceEmojiEditText etPrice;

  @NonNull
  public final NiceEmojiTextView tvAmount;

  @NonNull
  public final NiceEmojiTextView tvAmountNum;

  @NonNull
  public final NiceEmojiTextView tvAmountUnit;

  @NonNull
  public final TextView tvDepositInfo;

  @NonNull
  public final TextView tvDepositNum;

  @NonNull
  public final TextView tvDepositUnit;

  @NonNull
  public final NiceEmojiTextView tvExpressTip;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final View viewBgSplit;

  @NonNull
  public final FeeView_ viewFee;

  private ViewSkuDealPriceUserAdjustBinding(@NonNull RelativeLayout root,
      @NonNull NiceEmojiEditText etPrice, @NonNull NiceEmojiTextView tvAmount,
      @NonNull NiceEmojiTextView tvAmountNum, @NonNull NiceEmojiTextView tvAmountUnit,
      @NonNull TextView tvDepositInfo, @NonNull TextView tvDepositNum,
      @NonNull TextView tvDepositUnit, @NonNull NiceEmojiTextView tvExpressTip,
      @NonNull TextView tvPriceUnit, @NonNull View viewBgSplit, @NonNull FeeView_ viewFee) {
    this.root = root;
    this.etPrice = etPrice;
    this.tvAmount = tvAmount;
    this.tvAmountNum = tvAmountNum;
    this.tvAmountUnit = tvAmountUnit;
    this.tvDepositInfo = tvDepositInfo;
    this.tvDepositNum = tvDepositNum;
    this.tvDepositUnit = tvDepositUnit;
    this.tvExpressTip = tvExpressTip;
    this.tvPriceUnit = tvPriceUnit;
    this.viewBgSplit = viewBgSplit;
    this.viewFee = viewFee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSkuDealPriceUserAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the inflater has no
    // parent to build the root's LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDealPriceUserAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams from it, and
    // attaching is left to the next step; with attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.view_sku_deal_price_user_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuDealPriceUserAdjustBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.et_price;
      // ViewBindings.findChildViewById returns null when no view under the root has the id. The
      // checks run in field order, so the first absent id is the one reported: with both tv_amount
      // and view_fee absent, the error names tv_amount only.
      NiceEmojiEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      NiceEmojiTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_num;
      NiceEmojiTextView tvAmountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountNum == null) {
        break missingId;
      }

      id = R.id.tv_amount_unit;
      NiceEmojiTextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_deposit_info;
      TextView tvDepositInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositInfo == null) {
        break missingId;
      }

      id = R.id.tv_deposit_num;
      TextView tvDepositNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositNum == null) {
        break missingId;
      }

      id = R.id.tv_deposit_unit;
      TextView tvDepositUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositUnit == null) {
        break missingId;
      }

      id = R.id.tv_express_tip;
      NiceEmojiTextView tvExpressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressTip == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.view_bg_split;
      View viewBgSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewBgSplit == null) {
        break missingId;
      }

      id = R.id.view_fee;
      FeeView_ viewFee = ViewBindings.findChildViewById(rootView, id);
      if (viewFee == null) {
        break missingId;
      }

      return new ViewSkuDealPriceUserAdjustBinding((RelativeLayout) rootView, etPrice, tvAmount,
          tvAmountNum, tvAmountUnit, tvDepositInfo, tvDepositNum, tvDepositUnit, tvExpressTip,
          tvPriceUnit, viewBgSplit, viewFee);
    }
    // Reached only by a break, with id still holding the id that failed; getResourceName turns it
    // into its full resource name, for example one ending in id/tv_price_unit, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
