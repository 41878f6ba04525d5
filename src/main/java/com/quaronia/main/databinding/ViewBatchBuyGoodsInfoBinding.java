/*
 * Resolves fourteen child views of a LinearLayout root into one holder: a CountdownView, two
 * RemoteDraweeView images, three containers typed as plain View and eight TextViews. Both inflate
 * overloads pass the new tree to bind, which checks ids in a fixed order starting with
 * countdown_view and ending with tvUnit. The holder is built only when every id resolves, so its
 * fields are never null. The first absent id ends the search and is the only one named.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.countdownview.CountdownView;

/**
 * Binds R.layout.view_batch_buy_goods_info for BatchBuyGoodsInfoView.
 */
public final class ViewBatchBuyGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountdownView countdownView;

  /**
   * The three container fields are typed as View, so any view class satisfies them and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View iconContainer;

  @NonNull
  public final RemoteDraweeView ivGoodsImage;

  @NonNull
  public final RemoteDraweeView ivIcon;

  @NonNull
  public final View priceContainer;

  @NonNull
  public final View shutdownContainer;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCell;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSku;

  @NonNull
  public final TextView tvIconText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShutdownDesc;

  @NonNull
  public final TextView tvUnit;

  private ViewBatchBuyGoodsInfoBinding(@NonNull LinearLayout rootView, @NonNull CountdownView countdownView, @NonNull View iconContainer, @NonNull RemoteDraweeView ivGoodsImage, @NonNull RemoteDraweeView ivIcon, @NonNull View priceContainer, @NonNull View shutdownContainer, @NonNull TextView tvAmount, @NonNull TextView tvCell, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsSku, @NonNull TextView tvIconText, @NonNull TextView tvPrice, @NonNull TextView tvShutdownDesc, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.iconContainer = iconContainer;
    this.ivGoodsImage = ivGoodsImage;
    this.ivIcon = ivIcon;
    this.priceContainer = priceContainer;
    this.shutdownContainer = shutdownContainer;
    this.tvAmount = tvAmount;
    this.tvCell = tvCell;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsSku = tvGoodsSku;
    this.tvIconText = tvIconText;
    this.tvPrice = tvPrice;
    this.tvShutdownDesc = tvShutdownDesc;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchBuyGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, and its layout attributes produce no layout params
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchBuyGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; adding the root after inflation keeps bind
    // working on the layout root itself.
    View root = inflater.inflate(R.layout.view_batch_buy_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ViewBatchBuyGoodsInfoBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.countdown_view;
      // A view with this id but a different class throws ClassCastException at this assignment,
      // before the null check runs.
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.icon_container;
      View iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iv_goods_image;
      RemoteDraweeView ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RemoteDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.price_container;
      View priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.shutdown_container;
      View shutdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (shutdownContainer == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      TextView tvCell = ViewBindings.findChildViewById(rootView, id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_sku;
      TextView tvGoodsSku = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsSku == null) {
        break missingId;
      }

      id = R.id.tv_icon_text;
      TextView tvIconText = ViewBindings.findChildViewById(rootView, id);
      if (tvIconText == null) {
        break missingId;
      }

      // Order decides the report: if tv_price and tvUnit are both absent, the break here fires
      // first and tv_price is named.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shutdown_desc;
      TextView tvShutdownDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShutdownDesc == null) {
        break missingId;
      }

      // This id is spelled tvUnit, unlike the snake_case ids above, and the layout must use
      // exactly that name.
      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a missing child is reported ahead of a
      // wrong root type.
      return new ViewBatchBuyGoodsInfoBinding((LinearLayout) rootView, countdownView, iconContainer, ivGoodsImage, ivIcon, priceContainer, shutdownContainer, tvAmount, tvCell, tvGoodsName, tvGoodsSku, tvIconText, tvPrice, tvShutdownDesc, tvUnit);
    }
    // getResourceName returns the full package:type/entry name, which the message appends after
    // its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
