/*
 * Binds the recharge layout's ten child views to final fields: balance text, coin icon, two
 * RelativeLayouts, a RecyclerView list, cancel, help and bill text views, a reload button and its
 * container. inflate attaches the layout into a non-null parent and binds that parent as the root.
 * bind looks up each id in field order and either returns the binding or throws, naming the first
 * id with no matching view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewLiveRechargeBinding implements ViewBinding {
  /**
   * Holds the view searched by bind; after inflate this is the caller's parent, so it may hold
   * other children too.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView liveDepositCancel;

  @NonNull
  public final TextView liveDepositHelp;

  @NonNull
  public final TextView myBill;

  @NonNull
  public final Button reload;

  @NonNull
  public final LinearLayout reloadContainer;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private, so only bind can construct it. Four TextView and two RelativeLayout parameters share
   * types, so swapping two of them here or in the call in bind compiles but wires the wrong views.
   */
  private ViewLiveRechargeBinding(@NonNull View rootView, @NonNull TextView accountBalance,
      @NonNull ImageView coinIcon, @NonNull RelativeLayout contentContainer,
      @NonNull RecyclerView listView, @NonNull TextView liveDepositCancel,
      @NonNull TextView liveDepositHelp, @NonNull TextView myBill, @NonNull Button reload,
      @NonNull LinearLayout reloadContainer, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.coinIcon = coinIcon;
    this.contentContainer = contentContainer;
    this.listView = listView;
    this.liveDepositCancel = liveDepositCancel;
    this.liveDepositHelp = liveDepositHelp;
    this.myBill = myBill;
    this.reload = reload;
    this.reloadContainer = reloadContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull carries no run-time check, so a null parent is rejected explicitly before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because parent is non-null; the returned view is not needed since bind searches
    // parent directly.
    inflater.inflate(R.layout.view_live_recharge, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup returns whatever type the assignment asks for, so a view with this id but
      // another class throws ClassCastException here instead of the missing-view message.
      id = R.id.account_balance;
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.live_deposit_cancel;
      TextView liveDepositCancel = ViewBindings.findChildViewById(rootView, id);
      if (liveDepositCancel == null) {
        break missingId;
      }

      id = R.id.live_deposit_help;
      TextView liveDepositHelp = ViewBindings.findChildViewById(rootView, id);
      if (liveDepositHelp == null) {
        break missingId;
      }

      id = R.id.my_bill;
      TextView myBill = ViewBindings.findChildViewById(rootView, id);
      if (myBill == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.reload_container;
      LinearLayout reloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (reloadContainer == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, so all ten fields are non-null for
      // the binding's lifetime.
      return new ViewLiveRechargeBinding(rootView, accountBalance, coinIcon, contentContainer,
          listView, liveDepositCancel, liveDepositHelp, myBill, reload, reloadContainer, title);
    }
    // The full resource name, for example one ending in ":id/reload_container", shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
