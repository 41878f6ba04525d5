/*
 * Gives typed access to the eleven required views of shop_discover_item_view_v2, a
 * RelativeLayout-rooted layout. Each inflate call inflates without attaching, optionally adds the
 * root to the parent, and then calls bind. bind checks the children one at a time in a fixed order
 * and stops at the first missing ID. It turns that ID into its resource name for a
 * NullPointerException. Only when all eleven are present does it build the binding through the
 * private constructor.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuIconTitleView_;

public final class ShopDiscoverItemViewV2Binding implements ViewBinding {
  /**
   * Same object getRoot returns; kept as RelativeLayout so the layout's root type is visible to
   * callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconCalendar;

  @NonNull
  public final SkuIconTitleView_ iconTitleView;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final LinearLayout llActivityIcon;

  @NonNull
  public final LinearLayout llActivityTitle;

  /**
   * Both bottom fields must be RelativeLayouts in the layout. The generic lookup result is cast at
   * assignment in bind, so a different view class with this ID fails there with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBottomPriceLeft;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDealNum;

  @NonNull
  public final TextView txtPrice;

  private ShopDiscoverItemViewV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconCalendar, @NonNull SkuIconTitleView_ iconTitleView,
      @NonNull SquareDraweeView img, @NonNull LinearLayout llActivityIcon,
      @NonNull LinearLayout llActivityTitle, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlBottomPriceLeft, @NonNull TextView tvActivityTitle,
      @NonNull TextView txtDate, @NonNull TextView txtDealNum, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.iconCalendar = iconCalendar;
    this.iconTitleView = iconTitleView;
    this.img = img;
    this.llActivityIcon = llActivityIcon;
    this.llActivityTitle = llActivityTitle;
    this.rlBottom = rlBottom;
    this.rlBottomPriceLeft = rlBottomPriceLeft;
    this.tvActivityTitle = tvActivityTitle;
    this.txtDate = txtDate;
    this.txtDealNum = txtDealNum;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach; the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static ShopDiscoverItemViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDiscoverItemViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape the root's layout params without adding it; the add
    // happens below only on request.
    View root = inflater.inflate(R.layout.shop_discover_item_view_v2, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDiscoverItemViewV2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Because the checks run in this order, only the earliest missing view is reported. If both
    // tv_activity_title and txt_price were absent, the message would name tv_activity_title alone.
    missingId: {
      id = R.id.icon_calendar;
      ImageView iconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendar == null) {
        break missingId;
      }

      // Looked up like the plain views; its type is fixed by the field, so the layout must declare
      // this ID on a SkuIconTitleView_.
      id = R.id.icon_title_view;
      SkuIconTitleView_ iconTitleView = ViewBindings.findChildViewById(rootView, id);
      if (iconTitleView == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_activity_icon;
      LinearLayout llActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (llActivityIcon == null) {
        break missingId;
      }

      id = R.id.ll_activity_title;
      LinearLayout llActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTitle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_price_left;
      RelativeLayout rlBottomPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_deal_num;
      TextView txtDealNum = ViewBindings.findChildViewById(rootView, id);
      if (txtDealNum == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Throws a ClassCastException if the bound root is not a RelativeLayout, even after every
      // child lookup succeeded.
      return new ShopDiscoverItemViewV2Binding((RelativeLayout) rootView, iconCalendar,
          iconTitleView, img, llActivityIcon, llActivityTitle, rlBottom, rlBottomPriceLeft,
          tvActivityTitle, txtDate, txtDealNum, txtPrice);
    }
    // id is still the failing lookup's ID; getResourceName turns it into a readable full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
