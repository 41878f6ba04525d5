/*
 * Holds typed references to the views of the item_trend_view layout: a RelativeLayout root with an
 * icon-title view, a square image, an activity icon row, a bottom row and three text views. The
 * inflate methods create the layout, attach it to a parent only when asked, then pass the root to
 * bind. bind looks up each child by ID and builds the binding only when all seven are found. Four
 * of the views are exposed under two field names each, and both names point at the same object.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuIconTitleView_;

public final class ItemTrendViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SkuIconTitleView_ iconTitleView;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final LinearLayout activityIconLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView dealNum;

  @NonNull
  public final TextView price;

  /** The view of activityTitle, under the name its id gives (tv_activity_title). */
  @NonNull
  public final TextView tvActivityTitle;

  /** The view of price, under the name its id gives (txt_price). */
  @NonNull
  public final TextView txtPrice;

  /** The view of dealNum, under the name its id gives (txt_deal_num). */
  @NonNull
  public final TextView txtDealNum;

  /** The view of activityIconLayout, under the name its id gives (ll_activity_icon). */
  @NonNull
  public final LinearLayout llActivityIcon;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field ends up null.
   */
  private ItemTrendViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SkuIconTitleView_ iconTitleView, @NonNull SquareDraweeView img,
      @NonNull LinearLayout llActivityIcon, @NonNull LinearLayout rlBottom,
      @NonNull TextView tvActivityTitle, @NonNull TextView txtDealNum, @NonNull TextView txtPrice) {
    this.root = rootView;
    this.iconTitleView = iconTitleView;
    this.img = img;
    this.activityIconLayout = llActivityIcon;
    this.bottomLayout = rlBottom;
    this.activityTitle = tvActivityTitle;
    this.dealNum = txtDealNum;
    this.price = txtPrice;
    // These four read the fields assigned just above rather than the parameters, so they must stay
    // after those assignments to pick up the same views.
    this.tvActivityTitle = activityTitle;
    this.txtPrice = price;
    this.txtDealNum = dealNum;
    this.llActivityIcon = activityIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTrendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the layout's own root, not the parent, is what
    // reaches bind. A true attachToParent needs a non-null parent, because the view is added to it
    // by hand.
    View root = inflater.inflate(R.layout.item_trend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path below. At that point
    // id still holds the ID that failed, so the first missing view in this order is the one
    // reported.
    missingId: {
      id = R.id.icon_title_view;
      SkuIconTitleView_ iconTitleView = rootView.findViewById(id);
      if (iconTitleView == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_activity_icon;
      LinearLayout llActivityIcon = rootView.findViewById(id);
      if (llActivityIcon == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = rootView.findViewById(id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.txt_deal_num;
      TextView txtDealNum = rootView.findViewById(id);
      if (txtDealNum == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new ItemTrendViewBinding((RelativeLayout) rootView, iconTitleView, img,
          llActivityIcon, rlBottom, tvActivityTitle, txtDealNum, txtPrice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing img view
    // is reported with id/img in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
