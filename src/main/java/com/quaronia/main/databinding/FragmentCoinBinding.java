/*
 * Binds a layout whose RelativeLayout root holds two text views, a RecyclerView and a ViewStub.
 * inflate builds the view tree and always hands its root to bind. bind resolves the four children
 * in field order and returns a binding with all fields set, or throws an exception naming the
 * first child it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView liveDepositHelp;

  /**
   * Holds the stub as it was found at bind time. Once ViewStub.inflate() runs, the stub removes
   * itself from the hierarchy, so this field then refers to a detached view.
   */
  @NonNull
  public final ViewStub viewstubDialog;

  private FragmentCoinBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountBalance,
      @NonNull RecyclerView listView, @NonNull TextView liveDepositHelp,
      @NonNull ViewStub viewstubDialog) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.listView = listView;
    this.liveDepositHelp = liveDepositHelp;
    this.viewstubDialog = viewstubDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the addView call below controls attachment and bind receives the
    // new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_coin, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The first null ends the block, so if both list_view and viewstub_dialog are absent, only
      // list_view is reported.
      id = R.id.account_balance;
      TextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.live_deposit_help;
      TextView liveDepositHelp = ViewBindings.findChildViewById(rootView, id);
      if (liveDepositHelp == null) {
        break missingId;
      }

      // Binding a tree whose stub was already inflated fails at this step, because the stub is no
      // longer in the hierarchy.
      id = R.id.viewstub_dialog;
      ViewStub viewstubDialog = ViewBindings.findChildViewById(rootView, id);
      if (viewstubDialog == null) {
        break missingId;
      }

      return new FragmentCoinBinding((RelativeLayout) rootView, accountBalance, listView,
          liveDepositHelp, viewstubDialog);
    }
    // getResourceName returns the full package:id/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
