/*
 * Gives typed access to the sell-now fee view layout: a fee container, amount and unit texts, an
 * income text, a fee view and a price list view. Both inflate methods inflate the layout and then
 * call bind. bind resolves the six children in declared order and builds the holder only when all
 * of them exist, throwing a NullPointerException that names the first missing id otherwise.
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

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView_;
import com.quaronia.main.shop.sell.views.SellNowItemV2PriceListView;

public final class ViewSellNowItemV2FeeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rlFee is a nested RelativeLayout, not the root; getRoot returns the outer one.
   */
  @NonNull
  public final RelativeLayout rlFee;

  @NonNull
  public final NiceEmojiTextView tvAmount;

  @NonNull
  public final NiceEmojiTextView tvAmountUnit;

  @NonNull
  public final NiceEmojiTextView tvIncomeNum;

  @NonNull
  public final FeeView_ viewFee;

  @NonNull
  public final SellNowItemV2PriceListView viewPriceInfoList;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ViewSellNowItemV2FeeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlFee, @NonNull NiceEmojiTextView tvAmount,
      @NonNull NiceEmojiTextView tvAmountUnit, @NonNull NiceEmojiTextView tvIncomeNum,
      @NonNull FeeView_ viewFee, @NonNull SellNowItemV2PriceListView viewPriceInfoList) {
    this.rootView = rootView;
    this.rlFee = rlFee;
    this.tvAmount = tvAmount;
    this.tvAmountUnit = tvAmountUnit;
    this.tvIncomeNum = tvIncomeNum;
    this.viewFee = viewFee;
    this.viewPriceInfoList = viewPriceInfoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSellNowItemV2FeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSellNowItemV2FeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so parent only shapes the layout parameters.
    // Attaching happens in the addView call, which needs parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_sell_now_item_v2_fee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSellNowItemV2FeeViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order is rlFee, tvAmount, tvAmountUnit, tvIncomeNum, viewFee,
      // viewPriceInfoList. For example, if both tvAmountUnit and viewFee are missing, the loop
      // stops at tvAmountUnit and only that id is reported.
      id = R.id.rlFee;
      RelativeLayout rlFee = ViewBindings.findChildViewById(rootView, id);
      if (rlFee == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      NiceEmojiTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountUnit;
      NiceEmojiTextView tvAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountUnit == null) {
        break missingId;
      }

      id = R.id.tvIncomeNum;
      NiceEmojiTextView tvIncomeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeNum == null) {
        break missingId;
      }

      id = R.id.viewFee;
      FeeView_ viewFee = ViewBindings.findChildViewById(rootView, id);
      if (viewFee == null) {
        break missingId;
      }

      id = R.id.viewPriceInfoList;
      SellNowItemV2PriceListView viewPriceInfoList = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceInfoList == null) {
        break missingId;
      }

      // Reached only with all six views found. The root is cast to RelativeLayout and throws
      // ClassCastException if the layout root is another type.
      return new ViewSellNowItemV2FeeViewBinding((RelativeLayout) rootView, rlFee, tvAmount,
          tvAmountUnit, tvIncomeNum, viewFee, viewPriceInfoList);
    }
    // getResourceName turns the numeric id left in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
