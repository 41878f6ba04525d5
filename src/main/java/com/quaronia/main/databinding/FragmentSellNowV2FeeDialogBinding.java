/*
 * Gives typed access to the views of the sell-now fee confirmation dialog layout. inflate builds
 * the tree and passes its root to bind. bind finds five required descendants in order and fails on
 * the first one missing, so any binding it returns has all five fields set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.sell.views.FeeItemV2View;

/**
 * Binds R.layout.fragment_sell_now_v2_fee_dialog for SellNowV2FeeDialogFragment.
 */
public final class FragmentSellNowV2FeeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeeItemV2View feeConfirmedDataView;

  @NonNull
  public final TextView sellNowConfirmedTitleView;

  /**
   * Typed as TextView, whereas btnConfirm is a Button, so each takes its own type's API.
   */
  @NonNull
  public final TextView btnCloseDialog;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout linearFeeItemsRootView;

  /**
   * Private, so instances only come from bind once all five views have been found.
   */
  private FragmentSellNowV2FeeDialogBinding(@NonNull LinearLayout rootView, @NonNull FeeItemV2View feeConfirmedDataView, @NonNull TextView sellNowConfirmedTitleView, @NonNull TextView btnCloseDialog, @NonNull Button btnConfirm, @NonNull LinearLayout linearFeeItemsRootView) {
    this.rootView = rootView;
    this.feeConfirmedDataView = feeConfirmedDataView;
    this.sellNowConfirmedTitleView = sellNowConfirmedTitleView;
    this.btnCloseDialog = btnCloseDialog;
    this.btnConfirm = btnConfirm;
    this.linearFeeItemsRootView = linearFeeItemsRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the root element are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentSellNowV2FeeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellNowV2FeeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflated root, not the parent, is returned. Attaching is done
    // below.
    View root = inflater.inflate(R.layout.fragment_sell_now_v2_fee_dialog, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static FragmentSellNowV2FeeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first. If this view and btn_confirm are both missing, the exception names
      // fee_confirmed_data_view only.
      id = R.id.fee_confirmed_data_view;
      FeeItemV2View feeConfirmedDataView = ViewBindings.findChildViewById(rootView, id);
      if (feeConfirmedDataView == null) {
        break missingId;
      }

      id = R.id.sell_now_confirmed_title_view;
      TextView sellNowConfirmedTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sellNowConfirmedTitleView == null) {
        break missingId;
      }

      id = R.id.btn_close_dialog;
      TextView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.linear_fee_items_root_view;
      LinearLayout linearFeeItemsRootView = ViewBindings.findChildViewById(rootView, id);
      if (linearFeeItemsRootView == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only when every lookup has succeeded. A root of
      // another type throws ClassCastException.
      return new FragmentSellNowV2FeeDialogBinding((LinearLayout) rootView, feeConfirmedDataView, sellNowConfirmedTitleView, btnCloseDialog, btnConfirm, linearFeeItemsRootView);
    }
    // Resolves the failing id to a name ending in id/ plus the entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
