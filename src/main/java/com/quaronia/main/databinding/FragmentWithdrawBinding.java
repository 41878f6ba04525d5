/*
 * Binds a LinearLayout-rooted layout to typed fields: two TextViews, a NiceEmojiTextView, a Button
 * and an EditText. Callers inflate through either overload or call bind on an existing tree. bind
 * checks the five children in order and throws for the first one that is absent, so every field of
 * a returned binding is set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView realName;

  /**
   * The lookup result is cast on assignment in bind, so a view of any other class under weixin_id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final NiceEmojiTextView weixinId;

  @NonNull
  public final Button withdraw;

  @NonNull
  public final EditText withdrawAmount;

  @NonNull
  public final TextView withdrawTip;

  private FragmentWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView realName,
      @NonNull NiceEmojiTextView weixinId, @NonNull Button withdraw,
      @NonNull EditText withdrawAmount, @NonNull TextView withdrawTip) {
    this.rootView = rootView;
    this.realName = realName;
    this.weixinId = weixinId;
    this.withdraw = withdraw;
    this.withdrawAmount = withdrawAmount;
    this.withdrawTip = withdrawTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new root, not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error path can name it.
    int id;
    missingId: {
      id = R.id.real_name;
      TextView realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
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

      id = R.id.withdraw_tip;
      TextView withdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTip == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new FragmentWithdrawBinding((LinearLayout) rootView, realName, weixinId, withdraw,
          withdrawAmount, withdrawTip);
    }
    // Example: with real_name and weixin_id present but withdraw missing, id is R.id.withdraw here
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
