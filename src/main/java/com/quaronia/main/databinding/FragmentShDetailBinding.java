/*
 * Inflates or wraps the fragment_sh_detail layout and exposes its views as typed, final fields, so
 * callers need no repeated findViewById calls. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order and calls the private constructor only when every
 * lookup succeeds. The first missing view stops it with a NullPointerException that names that
 * view's resource id. The root must be a RelativeLayout because bind casts it, and an instance
 * holds nothing but these view references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class FragmentShDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached only through getRoot. Every public field below is a
   * descendant of it, found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final RemoteDraweeView ivBid;

  @NonNull
  public final RemoteDraweeView ivBuy;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llBid;

  @NonNull
  public final LinearLayout llBidTop;

  @NonNull
  public final LinearLayout llBottomAlert;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llBuyTop;

  @NonNull
  public final TextView tvBid;

  @NonNull
  public final TextView tvBidPrice;

  @NonNull
  public final TextView tvBidPriceLabel;

  @NonNull
  public final TextView tvBidTop;

  @NonNull
  public final TextView tvBottomAlert;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvBuyPriceLabel;

  @NonNull
  public final TextView tvBuyTop;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It only stores references and never looks anything up.
   */
  private FragmentShDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull RemoteDraweeView ivBid,
      @NonNull RemoteDraweeView ivBuy, @NonNull RecyclerView list, @NonNull LinearLayout llBid,
      @NonNull LinearLayout llBidTop, @NonNull LinearLayout llBottomAlert,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llBuy,
      @NonNull LinearLayout llBuyTop, @NonNull TextView tvBid, @NonNull TextView tvBidPrice,
      @NonNull TextView tvBidPriceLabel, @NonNull TextView tvBidTop,
      @NonNull TextView tvBottomAlert, @NonNull TextView tvBuy, @NonNull TextView tvBuyPrice,
      @NonNull TextView tvBuyPriceLabel, @NonNull TextView tvBuyTop) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBid = ivBid;
    this.ivBuy = ivBuy;
    this.list = list;
    this.llBid = llBid;
    this.llBidTop = llBidTop;
    this.llBottomAlert = llBottomAlert;
    this.llBottomContainer = llBottomContainer;
    this.llBuy = llBuy;
    this.llBuyTop = llBuyTop;
    this.tvBid = tvBid;
    this.tvBidPrice = tvBidPrice;
    this.tvBidPriceLabel = tvBidPriceLabel;
    this.tvBidTop = tvBidTop;
    this.tvBottomAlert = tvBottomAlert;
    this.tvBuy = tvBuy;
    this.tvBuyPrice = tvBuyPrice;
    this.tvBuyPriceLabel = tvBuyPriceLabel;
    this.tvBuyTop = tvBuyTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* XML attributes have no container type to be resolved
    // against. Use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes become LayoutParams of the
    // parent's type. Attachment is left to addView below, so bind always receives the layout root,
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_sh_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and control breaks out of the block, id
    // still holds the id that was not found.
    int id;
    // A labelled block: any break skips the return and falls to the error path, so only the first
    // missing view in lookup order is reported. For example, if both iv_bid and tv_buy were
    // absent, the message names iv_bid only, because iv_bid is checked earlier.
    missingId: {
      id = R.id.fragment_container;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. Its generic result is cast to the declared type, so a view of another
      // class under this id throws ClassCastException rather than reaching the null check.
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_bid;
      RemoteDraweeView ivBid = ViewBindings.findChildViewById(rootView, id);
      if (ivBid == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      RemoteDraweeView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      // This is the platform id namespace, not the app's R, so the matching view must be declared
      // with @android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_bid;
      LinearLayout llBid = ViewBindings.findChildViewById(rootView, id);
      if (llBid == null) {
        break missingId;
      }

      id = R.id.ll_bid_top;
      LinearLayout llBidTop = ViewBindings.findChildViewById(rootView, id);
      if (llBidTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom_alert;
      LinearLayout llBottomAlert = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAlert == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_buy_top;
      LinearLayout llBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (llBuyTop == null) {
        break missingId;
      }

      id = R.id.tv_bid;
      TextView tvBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBid == null) {
        break missingId;
      }

      id = R.id.tv_bid_price;
      TextView tvBidPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBidPrice == null) {
        break missingId;
      }

      id = R.id.tv_bid_price_label;
      TextView tvBidPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBidPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_bid_top;
      TextView tvBidTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBidTop == null) {
        break missingId;
      }

      id = R.id.tv_bottom_alert;
      TextView tvBottomAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAlert == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_price_label;
      TextView tvBuyPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_top;
      TextView tvBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTop == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentShDetailBinding((RelativeLayout) rootView, fragmentContainer, ivBid, ivBuy,
          list, llBid, llBidTop, llBottomAlert, llBottomContainer, llBuy, llBuyTop, tvBid, tvBidPrice,
          tvBidPriceLabel, tvBidTop, tvBottomAlert, tvBuy, tvBuyPrice, tvBuyPriceLabel, tvBuyTop);
    }
    // getResourceName turns the failing int id into its full package:id/entry name, so the message
    // reads like package:id/iv_buy instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding: either every field is set, or nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
