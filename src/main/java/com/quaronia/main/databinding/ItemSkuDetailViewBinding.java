/*
 * Binds a detail item layout rooted at a RelativeLayout that holds seven required child views.
 * inflate builds the layout without attaching it, optionally adds it to parent, and passes the new
 * view to bind. bind looks up each view by id and throws, naming the first one that is missing.
 * Five views are exposed twice, under a descriptive field and under an id-derived alias, and both
 * fields hold the same object, so a change made through one shows through the other.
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

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.views.SkuIconTitleView_;

public final class ItemSkuDetailViewBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind requires the bound view to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SkuIconTitleView_ iconTitleView;

  @NonNull
  public final SquareDraweeView image;

  @NonNull
  public final LinearLayout activityIconLayout;

  /**
   * Found by id rl_bottom and typed LinearLayout, so that view must be a LinearLayout; it has no
   * alias field.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView dealNumText;

  @NonNull
  public final TextView priceText;

  /** The view of activityTitle, under the name its id gives (tv_activity_title). */
  @NonNull
  public final TextView tvActivityTitle;

  /** The view of image, under the name its id gives (img). */
  @NonNull
  public final SquareDraweeView img;

  /** The view of priceText, under the name its id gives (txt_price). */
  @NonNull
  public final TextView txtPrice;

  /** The view of dealNumText, under the name its id gives (txt_deal_num). */
  @NonNull
  public final TextView txtDealNum;

  /** The view of activityIconLayout, under the name its id gives (ll_activity_icon). */
  @NonNull
  public final LinearLayout llActivityIcon;

  private ItemSkuDetailViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SkuIconTitleView_ iconTitleView, @NonNull SquareDraweeView image,
      @NonNull LinearLayout activityIconLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TextView activityTitle, @NonNull TextView dealNumText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.iconTitleView = iconTitleView;
    this.image = image;
    this.activityIconLayout = activityIconLayout;
    this.bottomLayout = bottomLayout;
    this.activityTitle = activityTitle;
    this.dealNumText = dealNumText;
    this.priceText = priceText;
    // Aliases are filled from the same constructor arguments as the descriptive fields, so each
    // pair always refers to one view.
    this.tvActivityTitle = activityTitle;
    this.img = image;
    this.txtPrice = priceText;
    this.txtDealNum = dealNumText;
    this.llActivityIcon = activityIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from, and
    // the view comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkuDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params for the root while the
    // view stays detached; attaching is done separately below, at most once.
    View root = inflater.inflate(R.layout.item_sku_detail_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkuDetailViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon_title_view;
      // The lookup's result is cast to the declared type. A view with this id but of another class
      // makes bind throw ClassCastException rather than the missing-view error.
      SkuIconTitleView_ iconTitleView = ViewBindings.findChildViewById(rootView, id);
      if (iconTitleView == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_activity_icon;
      LinearLayout activityIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityIconLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.txt_deal_num;
      TextView dealNumText = ViewBindings.findChildViewById(rootView, id);
      if (dealNumText == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a RelativeLayout, and it
      // runs only after all seven lookups succeed.
      return new ItemSkuDetailViewBinding((RelativeLayout) rootView, iconTitleView, image,
          activityIconLayout, bottomLayout, activityTitle, dealNumText, priceText);
    }
    // Reached only through a break, with id holding the first missing view's id; when several
    // views are absent, the lookup order above decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
