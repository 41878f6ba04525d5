/*
 * Keeps typed references to the seven required views of the fragment_trade_withdraw layout,
 * including the withdraw amount EditText and the withdraw Button. inflate builds the tree from
 * that resource and hands its root to bind. bind checks each child in turn and builds an instance
 * only once all seven are found. getRoot returns the RelativeLayout root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentTradeWithdrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView realName;

  @NonNull
  public final TextView allWithdraw;

  /**
   * Typed as NiceEmojiTextView, so the view with ID weixin_id must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final NiceEmojiTextView weixinId;

  @NonNull
  public final Button withdraw;

  @NonNull
  public final EditText withdrawAmount;

  @NonNull
  public final TextView withdrawHelp;

  @NonNull
  public final TextView withdrawTip;

  private FragmentTradeWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView realName, @NonNull TextView allWithdraw,
      @NonNull NiceEmojiTextView weixinId, @NonNull Button withdraw,
      @NonNull EditText withdrawAmount, @NonNull TextView withdrawHelp,
      @NonNull TextView withdrawTip) {
    this.rootView = rootView;
    this.realName = realName;
    this.allWithdraw = allWithdraw;
    this.weixinId = weixinId;
    this.withdraw = withdraw;
    this.withdrawAmount = withdrawAmount;
    this.withdrawHelp = withdrawHelp;
    this.withdrawTip = withdrawTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, while the parent still supplies layout
    // params. addView below attaches only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_trade_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeWithdrawBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in alphabetical order of ID name, so when several children are absent, the first
    // one checked, starting with real_name, is the one reported.
    missingId: {
      id = R.id.real_name;
      TextView realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      // The field is named allWithdraw but is bound from the ID tv_all_withdraw.
      id = R.id.tv_all_withdraw;
      TextView allWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (allWithdraw == null) {
        break missingId;
      }

      id = R.id.weixin_id;
      NiceEmojiTextView weixinId = ViewBindings.findChildViewById(rootView, id);
      if (weixinId == null) {
        break missingId;
      }

      id = R.id.withdraw;
      Button withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      id = R.id.withdraw_amount;
      EditText withdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmount == null) {
        break missingId;
      }

      id = R.id.withdraw_help;
      TextView withdrawHelp = ViewBindings.findChildViewById(rootView, id);
      if (withdrawHelp == null) {
        break missingId;
      }

      id = R.id.withdraw_tip;
      TextView withdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTip == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new FragmentTradeWithdrawBinding((RelativeLayout) rootView, realName, allWithdraw,
          weixinId, withdraw, withdrawAmount, withdrawHelp, withdrawTip);
    }
    // id still holds the failed lookup's value, for example withdraw_tip when the first six were
    // found, and getResourceName converts it to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
