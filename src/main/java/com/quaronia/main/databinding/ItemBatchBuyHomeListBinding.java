/*
 * Binds the item_batch_buy_home_list layout to typed references. The layout has a RelativeLayout
 * root holding a countdown view, a remote status icon, a square image, two linear layouts and
 * seven text views. Both inflate overloads end in bind, which finds each of the twelve children
 * once and stores it in a final field. After construction the fields never change, so callers can
 * read them repeatedly without new lookups. A layout that lacks any of the twelve ids fails inside
 * bind rather than leaving a null field.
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.countdownview.CountdownView;

/**
 * Instances only come from bind through the private constructor, and bind calls it only after
 * every lookup has returned a view. So all thirteen references, root included, are non-null for
 * the object's whole lifetime.
 */
public final class ItemBatchBuyHomeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final RemoteDraweeView iconStatus;

  @NonNull
  public final SquareDraweeView img;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeExpire;

  @NonNull
  public final TextView tvTip;

  /**
   * Only stores its arguments and checks nothing itself. The non-null guarantee rests entirely on
   * bind, its sole caller.
   */
  private ItemBatchBuyHomeListBinding(@NonNull RelativeLayout rootView,
      @NonNull CountdownView countdownView, @NonNull RemoteDraweeView iconStatus,
      @NonNull SquareDraweeView img, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llStatus, @NonNull TextView tvCount, @NonNull TextView tvPrice,
      @NonNull TextView tvProductName, @NonNull TextView tvSku, @NonNull TextView tvStatus,
      @NonNull TextView tvTimeExpire, @NonNull TextView tvTip) {
    this.root = rootView;
    this.countdownView = countdownView;
    this.iconStatus = iconStatus;
    this.img = img;
    this.llCountDown = llCountDown;
    this.llStatus = llStatus;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvSku = tvSku;
    this.tvStatus = tvStatus;
    this.tvTimeExpire = tvTimeExpire;
    this.tvTip = tvTip;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the top of the inflated tree rather
   * than any of the child fields.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBatchBuyHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root layout attributes get no parent to resolve
    // against, and the view is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchBuyHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching is done
    // separately below, which keeps the layout's own root as the value handed to bind; with true,
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.item_batch_buy_home_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchBuyHomeListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups run in field order, and the id holding its value at the break names the first absent
    // view. A layout missing both tv_sku and tv_tip therefore reports only tv_sku.
    missingId: {
      id = R.id.cv_countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.icon_status;
      RemoteDraweeView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      id = R.id.img;
      SquareDraweeView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_expire;
      TextView tvTimeExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeExpire == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A view of another type passed to
      // bind throws ClassCastException here, after all twelve lookups have already succeeded.
      return new ItemBatchBuyHomeListBinding((RelativeLayout) rootView, countdownView, iconStatus,
          img, llCountDown, llStatus, tvCount, tvPrice, tvProductName, tvSku, tvStatus,
          tvTimeExpire, tvTip);
    }
    // Reached only through a break, so id always holds one of the ids just searched.
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
