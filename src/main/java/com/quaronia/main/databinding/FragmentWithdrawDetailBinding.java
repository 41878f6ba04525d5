/*
 * Binds a LinearLayout-rooted layout to typed fields: a TextSwitcher, a nested LinearLayout, two
 * TextViews and a Button. Either inflate overload builds the tree and forwards its root to bind.
 * bind resolves the five children in a fixed order and throws on the first one that is missing, so
 * a returned binding never holds a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentWithdrawDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextSwitcher, so bind throws ClassCastException if the view under
   * available_value_switcher is of another class.
   */
  @NonNull
  public final TextSwitcher availableValueSwitcher;

  /**
   * Found among the descendants of the root, so this LinearLayout is a separate view from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final TextView tvAmountTip;

  @NonNull
  public final TextView tvWithdrawTip;

  @NonNull
  public final Button withdraw;

  /**
   * Private, so bind is its only caller.
   */
  private FragmentWithdrawDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextSwitcher availableValueSwitcher, @NonNull LinearLayout llBanner,
      @NonNull TextView tvAmountTip, @NonNull TextView tvWithdrawTip, @NonNull Button withdraw) {
    this.rootView = rootView;
    this.availableValueSwitcher = availableValueSwitcher;
    this.llBanner = llBanner;
    this.tvAmountTip = tvAmountTip;
    this.tvWithdrawTip = tvWithdrawTip;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the new root instead of parent.
    View root = inflater.inflate(R.layout.fragment_withdraw_detail, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawDetailBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress for the error path.
    int id;
    missingId: {
      id = R.id.available_value_switcher;
      TextSwitcher availableValueSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (availableValueSwitcher == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.tv_amount_tip;
      TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTip == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_tip;
      TextView tvWithdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTip == null) {
        break missingId;
      }

      id = R.id.withdraw;
      Button withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentWithdrawDetailBinding((LinearLayout) rootView, availableValueSwitcher,
          llBanner, tvAmountTip, tvWithdrawTip, withdraw);
    }
    // Example: if available_value_switcher and ll_banner resolve but tv_amount_tip does not, the
    // message names tv_amount_tip and tv_withdraw_tip is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
