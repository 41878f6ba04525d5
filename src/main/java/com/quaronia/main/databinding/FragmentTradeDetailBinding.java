/*
 * Keeps typed references to the views of the fragment_trade_detail layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up five required children by ID and
 * throws on the first one that is absent. Otherwise it wraps them with the LinearLayout root in a
 * new instance whose final fields never change.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentTradeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBalanceTip;

  @NonNull
  public final TextSwitcher availableValueSwitcher;

  @NonNull
  public final ImageView layoutIncomeListArrow;

  @NonNull
  public final RelativeLayout rlTradeRecord;

  @NonNull
  public final Button withdraw;

  private FragmentTradeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBalanceTip, @NonNull TextSwitcher availableValueSwitcher,
      @NonNull ImageView layoutIncomeListArrow, @NonNull RelativeLayout rlTradeRecord,
      @NonNull Button withdraw) {
    this.rootView = rootView;
    this.accountBalanceTip = accountBalanceTip;
    this.availableValueSwitcher = availableValueSwitcher;
    this.layoutIncomeListArrow = layoutIncomeListArrow;
    this.rlTradeRecord = rlTradeRecord;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and addView below
    // does the attaching. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_trade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed.
    missingId: {
      id = R.id.account_balance_tip;
      TextView accountBalanceTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceTip == null) {
        break missingId;
      }

      id = R.id.available_value_switcher;
      TextSwitcher availableValueSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (availableValueSwitcher == null) {
        break missingId;
      }

      id = R.id.layout_income_list_arrow;
      ImageView layoutIncomeListArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeListArrow == null) {
        break missingId;
      }

      id = R.id.rl_trade_record;
      RelativeLayout rlTradeRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlTradeRecord == null) {
        break missingId;
      }

      id = R.id.withdraw;
      Button withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentTradeDetailBinding((LinearLayout) rootView, accountBalanceTip,
          availableValueSwitcher, layoutIncomeListArrow, rlTradeRecord, withdraw);
    }
    // If only layout_income_list_arrow is absent, id holds that value, and getResourceName turns
    // it into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
