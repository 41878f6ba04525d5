/*
 * Exposes the price list layout as a root RelativeLayout holding a linear list container and two
 * fee item views, one found under the title id and one under the total income id. Both inflate
 * methods build the tree and call bind. bind resolves the three children by id and builds the
 * holder, or throws naming the first missing id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.sell.views.FeeItemV2View;

public final class ViewSellNowItemV2PriceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPriceList;

  /**
   * viewTitle and viewTotalIncome share the FeeItemV2View type and differ only by the id they were
   * found under.
   */
  @NonNull
  public final FeeItemV2View viewTitle;

  @NonNull
  public final FeeItemV2View viewTotalIncome;

  private ViewSellNowItemV2PriceListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPriceList, @NonNull FeeItemV2View viewTitle,
      @NonNull FeeItemV2View viewTotalIncome) {
    this.rootView = rootView;
    this.llPriceList = llPriceList;
    this.viewTitle = viewTitle;
    this.viewTotalIncome = viewTotalIncome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSellNowItemV2PriceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSellNowItemV2PriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so when attachToParent is true the root is added by addView
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_sell_now_item_v2_price_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSellNowItemV2PriceListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.llPriceList;
      LinearLayout llPriceList = ViewBindings.findChildViewById(rootView, id);
      if (llPriceList == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      FeeItemV2View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewTotalIncome;
      FeeItemV2View viewTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalIncome == null) {
        break missingId;
      }

      // All three lookups succeeded. The root is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new ViewSellNowItemV2PriceListBinding((RelativeLayout) rootView, llPriceList, viewTitle,
          viewTotalIncome);
    }
    // id is llPriceList, viewTitle or viewTotalIncome, whichever was missing first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
