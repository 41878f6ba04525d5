/*
 * Binds the view_sku_discover_trade_list layout, whose root is a RelativeLayout, into fourteen
 * typed final fields plus that root. Here inflate creates a fresh view tree and the binding owns
 * its root. The optional parent only supplies layout parameters and, on request, receives the root
 * as a child. bind makes thirteen id lookups in a fixed order and takes the fourteenth field from
 * the root itself. It returns a fully populated instance or throws an exception naming the first
 * id it could not find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class ViewSkuDiscoverTradeListBinding implements ViewBinding {
  /**
   * The same object as rlContainer. It is typed as RelativeLayout so getRoot can return it without
   * a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final SquareDraweeView ivLabel;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPriceDes;

  @NonNull
  public final LinearLayout llRate;

  /**
   * Not found by id: bind assigns the root view itself, so this always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final NiceEmojiTextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOfficialLabel;

  @NonNull
  public final TextView tvOfficialNum;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final TextView tvRateNum;

  @NonNull
  public final AppCompatTextView txtSize;

  /**
   * Private, so every instance comes from bind after all its lookups have succeeded.
   */
  private ViewSkuDiscoverTradeListBinding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView img, @NonNull SquareDraweeView ivLabel,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llPriceDes,
      @NonNull LinearLayout llRate, @NonNull RelativeLayout rlContainer, @NonNull TextView tvDesc,
      @NonNull NiceEmojiTextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvOfficialLabel, @NonNull TextView tvOfficialNum,
      @NonNull TextView tvRateLabel, @NonNull TextView tvRateNum, @NonNull AppCompatTextView txtSize) {
    this.rootView = rootView;
    this.img = img;
    this.ivLabel = ivLabel;
    this.llPrice = llPrice;
    this.llPriceDes = llPriceDes;
    this.llRate = llRate;
    this.rlContainer = rlContainer;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvOfficialLabel = tvOfficialLabel;
    this.tvOfficialNum = tvOfficialNum;
    this.tvRateLabel = tvRateLabel;
    this.tvRateNum = tvRateNum;
    this.txtSize = txtSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the new root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewSkuDiscoverTradeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDiscoverTradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The inflater uses parent only to
    // build the root's layout params, and attaching happens below as a separate step.
    View root = inflater.inflate(R.layout.view_sku_discover_trade_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly. The
    // one-argument inflate always passes false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuDiscoverTradeListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a lookup breaks out of this labeled block, id names
    // the view that was missing. The checks run in field order, so only the first absent id is
    // reported.
    missingId: {
      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_label;
      SquareDraweeView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_price_des;
      LinearLayout llPriceDes = ViewBindings.findChildViewById(rootView, id);
      if (llPriceDes == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      // The root stands in for the rl_container entry, so it gets no lookup or null check. This
      // cast, and the one in the constructor call, throw ClassCastException if bind receives a
      // root that is not a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      NiceEmojiTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_official_label;
      TextView tvOfficialLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialLabel == null) {
        break missingId;
      }

      id = R.id.tv_official_num;
      TextView tvOfficialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialNum == null) {
        break missingId;
      }

      id = R.id.tv_rate_label;
      TextView tvRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_rate_num;
      TextView tvRateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRateNum == null) {
        break missingId;
      }

      id = R.id.txt_size;
      AppCompatTextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new ViewSkuDiscoverTradeListBinding((RelativeLayout) rootView, img, ivLabel, llPrice,
          llPriceDes, llRate, rlContainer, tvDesc, tvLabel, tvName, tvOfficialLabel, tvOfficialNum,
          tvRateLabel, tvRateNum, txtSize);
    }
    // Example: if img through tv_desc are present but tv_label is absent, id still holds
    // R.id.tv_label. getResourceName turns it into its package:type/name form, which goes into the
    // message. tv_name and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
