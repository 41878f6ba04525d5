/*
 * Binds the profit detail layout to typed references for its available-value switcher, income list
 * row and arrow, total value text, withdraw button and three tip or help texts. The inflate
 * overloads inflate the layout and pass the root to bind, which also accepts a root inflated
 * elsewhere. bind looks up eight children in a fixed order. It constructs the binding only when
 * all are present; otherwise it throws with the resource name of the first missing id.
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

/**
 * Instances exist only through bind, so every field is non-null.
 */
public final class FragmentProfitDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view under available_value_switcher to TextSwitcher, so the layout must declare
   * a TextSwitcher or a subclass there.
   */
  @NonNull
  public final TextSwitcher availableValueSwitcher;

  @NonNull
  public final RelativeLayout layoutIncomeList;

  @NonNull
  public final ImageView layoutIncomeListArrow;

  @NonNull
  public final TextView totalProfitValue;

  /**
   * Bound to the view with id withdraw, not an id matching the field name, so that is the id to
   * search for in the layout.
   */
  @NonNull
  public final Button withdrawButton;

  @NonNull
  public final TextView withdrawCashAvailableTip;

  @NonNull
  public final TextView withdrawHelp;

  @NonNull
  public final TextView withdrawOnetimeTip;

  private FragmentProfitDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextSwitcher availableValueSwitcher, @NonNull RelativeLayout layoutIncomeList,
      @NonNull ImageView layoutIncomeListArrow, @NonNull TextView totalProfitValue,
      @NonNull Button withdrawButton, @NonNull TextView withdrawCashAvailableTip,
      @NonNull TextView withdrawHelp, @NonNull TextView withdrawOnetimeTip) {
    this.rootView = rootView;
    this.availableValueSwitcher = availableValueSwitcher;
    this.layoutIncomeList = layoutIncomeList;
    this.layoutIncomeListArrow = layoutIncomeListArrow;
    this.totalProfitValue = totalProfitValue;
    this.withdrawButton = withdrawButton;
    this.withdrawCashAvailableTip = withdrawCashAvailableTip;
    this.withdrawHelp = withdrawHelp;
    this.withdrawOnetimeTip = withdrawOnetimeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the addView below does it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfitDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.available_value_switcher;
      // The generic lookup casts on assignment, so a non-TextSwitcher view with this id throws
      // ClassCastException rather than taking the break.
      TextSwitcher availableValueSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (availableValueSwitcher == null) {
        break missingId;
      }

      id = R.id.layout_income_list;
      RelativeLayout layoutIncomeList = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeList == null) {
        break missingId;
      }

      id = R.id.layout_income_list_arrow;
      ImageView layoutIncomeListArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeListArrow == null) {
        break missingId;
      }

      id = R.id.total_profit_value;
      TextView totalProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (totalProfitValue == null) {
        break missingId;
      }

      id = R.id.withdraw;
      // The one lookup whose id does not follow the field name; a missing view here is reported
      // under withdraw.
      Button withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdraw_cash_available_tip;
      TextView withdrawCashAvailableTip = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCashAvailableTip == null) {
        break missingId;
      }

      id = R.id.withdraw_help;
      TextView withdrawHelp = ViewBindings.findChildViewById(rootView, id);
      if (withdrawHelp == null) {
        break missingId;
      }

      id = R.id.withdraw_onetime_tip;
      TextView withdrawOnetimeTip = ViewBindings.findChildViewById(rootView, id);
      if (withdrawOnetimeTip == null) {
        break missingId;
      }

      // The root must be this layout's LinearLayout, or the cast throws.
      return new FragmentProfitDetailBinding((LinearLayout) rootView, availableValueSwitcher,
          layoutIncomeList, layoutIncomeListArrow, totalProfitValue, withdrawButton,
          withdrawCashAvailableTip, withdrawHelp, withdrawOnetimeTip);
    }
    // Reached only by a break; for example, if layout_income_list is absent, lookups stop there
    // and the message names it even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
