/*
 * Binds the fragment_cancellation_reason layout to typed fields: a button, a RecyclerView, two
 * TextViews and a nested TitlebarBinding for the included title bar. bind looks the children up by
 * id in a fixed order and wraps the title bar's view in its own binding. It then builds the
 * instance only if all five were found. Otherwise it throws a NullPointerException naming the
 * first id that was missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentCancellationReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final RecyclerView rvReason;

  /**
   * Nested binding built from the included title bar view, so the bar's children are reached
   * through it.
   */
  @NonNull
  public final TitlebarBinding titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private FragmentCancellationReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApply, @NonNull RecyclerView rvReason, @NonNull TitlebarBinding titleBar,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.rvReason = rvReason;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancellationReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancellationReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the root instead of parent. Passing
    // parent still gives the root layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_cancellation_reason, parent, false);
    // Precondition: attachToParent true requires a non-null parent, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancellationReasonBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw after the block can report it.
    int id;
    // Each missing view breaks out of this block to the shared exception. The success path returns
    // from inside it.
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.rv_reason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View; only TitlebarBinding.bind below uses it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitlebarBinding binding_titleBar = TitlebarBinding.bind(titleBar);

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every field is non-null at this point. The root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new FragmentCancellationReasonBinding((RelativeLayout) rootView, btnApply, rvReason,
          binding_titleBar, tvTip, tvTitle);
    }
    // Example: if rv_reason is missing, the lookups stop after btn_apply, id equals
    // R.id.rv_reason, and the message names package:id/rv_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
