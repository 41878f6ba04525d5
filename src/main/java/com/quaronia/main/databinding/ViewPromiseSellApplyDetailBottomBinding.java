/*
 * Binds the views of the view_promise_sell_apply_detail_bottom layout to typed fields. These are a
 * price edit field, a VerticalRollView, four text views, a RelativeLayout and a plain divider
 * View. inflate builds the layout detached and hands its root to bind. bind looks up all eight
 * children in order and either builds the binding or throws an exception naming the first missing
 * id. The root must be a LinearLayout, because bind casts it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.shop.promisesell.views.VerticalRollView;

public final class ViewPromiseSellApplyDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Backed by et_price; it is a NiceEmojiEditText, so code using it can rely on the EditText API.
   */
  @NonNull
  public final NiceEmojiEditText priceEdit;

  /**
   * Backed by the view with id rl_expected_income, not a price id, so look for that id in the
   * layout.
   */
  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final VerticalRollView dealTipsRollView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView expectedIncomeValueText;

  @NonNull
  public final TextView priceUnitText;

  @NonNull
  public final TextView titleText;

  /**
   * Backed by view_bg_split and typed as a plain View, so only generic View methods are available
   * on it.
   */
  @NonNull
  public final View bgSplitView;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ViewPromiseSellApplyDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull NiceEmojiEditText priceEdit, @NonNull RelativeLayout priceLayout,
      @NonNull VerticalRollView dealTipsRollView, @NonNull TextView countText,
      @NonNull TextView expectedIncomeValueText, @NonNull TextView priceUnitText,
      @NonNull TextView titleText, @NonNull View bgSplitView) {
    this.rootView = rootView;
    this.priceEdit = priceEdit;
    this.priceLayout = priceLayout;
    this.dealTipsRollView = dealTipsRollView;
    this.countText = countText;
    this.expectedIncomeValueText = expectedIncomeValueText;
    this.priceUnitText = priceUnitText;
    this.titleText = titleText;
    this.bgSplitView = bgSplitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromiseSellApplyDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromiseSellApplyDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached manually, so bind sees the layout root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_promise_sell_apply_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromiseSellApplyDetailBottomBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out with id pointing at that view. For example, if tv_count is
    // the missing one, the first three lookups have succeeded and the message names tv_count.
    missingId: {
      id = R.id.et_price;
      NiceEmojiEditText priceEdit = ViewBindings.findChildViewById(rootView, id);
      if (priceEdit == null) {
        break missingId;
      }

      id = R.id.rl_expected_income;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.roll_view_deal_tips;
      VerticalRollView dealTipsRollView = ViewBindings.findChildViewById(rootView, id);
      if (dealTipsRollView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_expected_income_value;
      TextView expectedIncomeValueText = ViewBindings.findChildViewById(rootView, id);
      if (expectedIncomeValueText == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_bg_split;
      View bgSplitView = ViewBindings.findChildViewById(rootView, id);
      if (bgSplitView == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout, even though all
      // eight children were found.
      return new ViewPromiseSellApplyDetailBottomBinding((LinearLayout) rootView, priceEdit,
          priceLayout, dealTipsRollView, countText, expectedIncomeValueText, priceUnitText,
          titleText, bgSplitView);
    }
    // Only reached through a break; converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
