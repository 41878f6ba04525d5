/*
 * Binds the twelve views of the item_auction layout, which cover a remote cover image, a countdown
 * view and ten text fields. All of them sit under a LinearLayout root. inflate delegates to bind,
 * which checks every id in a fixed sequence. Construction succeeds only when all twelve are
 * present, and the first absent one aborts the binding with a NullPointerException that names it.
 * After that, adapters read the public final fields directly; the binding holds no other state and
 * offers no way to swap a view.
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
 * Binds R.layout.item_auction for AuctionListAdapter, AuctionMultiListAdapter.
 */
public final class ItemAuctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDraweeView ivCover;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSuffix;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CountdownView viewCountdown;

  /**
   * Ten parameters share the TextView type, so swapping two of them in a call still compiles but
   * silently binds the wrong views. The argument order in bind must stay aligned with this
   * signature.
   */
  private ItemAuctionBinding(@NonNull LinearLayout rootView, @NonNull RemoteDraweeView ivCover, @NonNull TextView tvAction, @NonNull TextView tvAmount, @NonNull TextView tvDesc, @NonNull TextView tvPrice, @NonNull TextView tvPriceSuffix, @NonNull TextView tvPriceUnit, @NonNull TextView tvStartDate, @NonNull TextView tvStatus, @NonNull TextView tvTimeTip, @NonNull TextView tvTitle, @NonNull CountdownView viewCountdown) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAction = tvAction;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPriceSuffix = tvPriceSuffix;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStartDate = tvStartDate;
    this.tvStatus = tvStatus;
    this.tvTimeTip = tvTimeTip;
    this.tvTitle = tvTitle;
    this.viewCountdown = viewCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated this way has no parent. The caller has to attach it, and layout parameters
    // declared on the root in XML are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true, parent.addView
    // does it instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_auction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemAuctionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns twelve null checks into one shared failure path. Each step
    // overwrites id before its lookup, so id always names the lookup that ran last.
    missingId: {
      id = R.id.iv_cover;
      // A view that has this id but is not a RemoteDraweeView fails at this assignment with
      // ClassCastException, not through the missing-view path.
      RemoteDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_suffix;
      TextView tvPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last check, so reaching it means the eleven earlier ids were all found. If
      // only view_countdown is absent, the message names view_countdown.
      id = R.id.view_countdown;
      CountdownView viewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (viewCountdown == null) {
        break missingId;
      }

      // Each argument is a local verified non-null above. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ItemAuctionBinding((LinearLayout) rootView, ivCover, tvAction, tvAmount, tvDesc, tvPrice, tvPriceSuffix, tvPriceUnit, tvStartDate, tvStatus, tvTimeTip, tvTitle, viewCountdown);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
