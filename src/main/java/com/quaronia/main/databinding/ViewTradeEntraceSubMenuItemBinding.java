/*
 * Gives typed access to the view_trade_entrace_sub_menu_item layout, a LinearLayout root with type
 * name, subtitle, right tip and red-dot texts, a red-tips image, an arrow image and a
 * TradeEntranceBuySubMenuView_ sub menu. inflate builds the tree and calls bind, which resolves
 * these seven children by ID in a fixed order and throws, naming the first one it cannot find.
 * Callers then reach the children through the public final fields.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.shop.trade.views.TradeEntranceBuySubMenuView_;

public final class ViewTradeEntraceSubMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedTips;

  @NonNull
  public final ImageView layoutIncomeListArrow;

  /**
   * The layout must place a TradeEntranceBuySubMenuView_ or subclass at sub_menu, since the typed
   * assignment in bind fails otherwise.
   */
  @NonNull
  public final TradeEntranceBuySubMenuView_ subMenu;

  @NonNull
  public final TextView tvRedDot;

  @NonNull
  public final TextView tvRightTip;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewTradeEntraceSubMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRedTips, @NonNull ImageView layoutIncomeListArrow,
      @NonNull TradeEntranceBuySubMenuView_ subMenu, @NonNull TextView tvRedDot,
      @NonNull TextView tvRightTip, @NonNull TextView tvSubTitle, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivRedTips = ivRedTips;
    this.layoutIncomeListArrow = layoutIncomeListArrow;
    this.subMenu = subMenu;
    this.tvRedDot = tvRedDot;
    this.tvRightTip = tvRightTip;
    this.tvSubTitle = tvSubTitle;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTradeEntraceSubMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTradeEntraceSubMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it provide layout params without attaching; if
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.view_trade_entrace_sub_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTradeEntraceSubMenuItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its ID left in id.
    int id;
    // All seven lookups follow one pattern, set id, look up, break on null; the constructor call
    // is reached only if none of them breaks.
    missingId: {
      id = R.id.iv_red_tips;
      ImageView ivRedTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTips == null) {
        break missingId;
      }

      id = R.id.layout_income_list_arrow;
      ImageView layoutIncomeListArrow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeListArrow == null) {
        break missingId;
      }

      id = R.id.sub_menu;
      TradeEntranceBuySubMenuView_ subMenu = ViewBindings.findChildViewById(rootView, id);
      if (subMenu == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      return new ViewTradeEntraceSubMenuItemBinding((LinearLayout) rootView, ivRedTips,
          layoutIncomeListArrow, subMenu, tvRedDot, tvRightTip, tvSubTitle, tvTypeName);
    }
    // Example: if iv_red_tips and layout_income_list_arrow are found but sub_menu is not, id is
    // R.id.sub_menu and the message is the fixed prefix followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
