/*
 * Holds typed references to the views of the shop_discover_item_view layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind. bind finds the seven required children under
 * the root and throws a NullPointerException naming the first one that is absent. When all are
 * found, it hands the root and children to the private constructor. That constructor is the only
 * place the final fields are set, so one binding always refers to one inflated tree.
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
import com.quaronia.main.shop.views.SkuBarcodeView_;

public final class ShopDiscoverItemViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SkuBarcodeView_ barcode;

  @NonNull
  public final ImageView iconCalendar;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final LinearLayout llActivityIcon;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDealNum;

  @NonNull
  public final TextView txtPrice;

  private ShopDiscoverItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SkuBarcodeView_ barcode, @NonNull ImageView iconCalendar,
      @NonNull SquareDraweeView img, @NonNull LinearLayout llActivityIcon,
      @NonNull TextView txtDate, @NonNull TextView txtDealNum, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.iconCalendar = iconCalendar;
    this.img = img;
    this.llActivityIcon = llActivityIcon;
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
   * Passes a null parent and false, so the root is neither attached nor given layout params by a
   * container; the caller must add it somewhere.
   */
  @NonNull
  public static ShopDiscoverItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDiscoverItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params and the view is
    // attached by hand below.
    View root = inflater.inflate(R.layout.shop_discover_item_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDiscoverItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id always holds the ID of the lookup in progress, so after any break it still names the view
    // that was not found.
    missingId: {
      id = R.id.barcode;
      SkuBarcodeView_ barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.icon_calendar;
      ImageView iconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendar == null) {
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

      // Even when every child was found, the cast throws a ClassCastException if the root is not a
      // RelativeLayout.
      return new ShopDiscoverItemViewBinding((RelativeLayout) rootView, barcode, iconCalendar, img,
          llActivityIcon, txtDate, txtDealNum, txtPrice);
    }
    // Example: if barcode, icon_calendar, img and ll_activity_icon are found but txt_date is not,
    // id equals R.id.txt_date here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
