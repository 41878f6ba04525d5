/*
 * Holds typed references to the children of the view_batch_operation layout: a LinearLayout, two
 * RelativeLayouts, a RecyclerView, four TextViews and a plain View, all under a LinearLayout root.
 * inflate builds the tree and delegates to bind, which finds each child by ID beneath the given
 * root and constructs the binding only after every lookup succeeds. A caller that receives an
 * instance can therefore use every field without null checks.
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

import com.quaronia.main.R;

public final class ViewBatchOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gridTitleLayout;

  @NonNull
  public final RelativeLayout amountLayout;

  @NonNull
  public final RelativeLayout bottomTotalPriceLayout;

  /**
   * Looked up here but not configured; any adapter or layout manager has to be set by the code
   * that holds this binding.
   */
  @NonNull
  public final RecyclerView operationRecyclerView;

  @NonNull
  public final TextView amountTitleText;

  @NonNull
  public final TextView amountValueText;

  @NonNull
  public final TextView countTitleText;

  @NonNull
  public final TextView countValueText;

  /**
   * Typed as a plain View rather than a widget subclass, so any View class with this ID satisfies
   * the lookup.
   */
  @NonNull
  public final View topDividerLine;

  private ViewBatchOperationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gridTitleLayout, @NonNull RelativeLayout amountLayout,
      @NonNull RelativeLayout bottomTotalPriceLayout, @NonNull RecyclerView operationRecyclerView,
      @NonNull TextView amountTitleText, @NonNull TextView amountValueText,
      @NonNull TextView countTitleText, @NonNull TextView countValueText,
      @NonNull View topDividerLine) {
    this.rootView = rootView;
    this.gridTitleLayout = gridTitleLayout;
    this.amountLayout = amountLayout;
    this.bottomTotalPriceLayout = bottomTotalPriceLayout;
    this.operationRecyclerView = operationRecyclerView;
    this.amountTitleText = amountTitleText;
    this.amountValueText = amountValueText;
    this.countTitleText = countTitleText;
    this.countValueText = countValueText;
    this.topDividerLine = topDividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so inflation supplies no parent layout parameters and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent serves only to build layout params, and addView does
    // the attaching, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_batch_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchOperationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // The block can be left normally only through the return; falling out of it means a break
    // fired, so the code after it is the error path.
    missingId: {
      id = R.id.ll_grid_title;
      LinearLayout gridTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridTitleLayout == null) {
        break missingId;
      }

      id = R.id.rl_amount;
      RelativeLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom_total_price;
      RelativeLayout bottomTotalPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTotalPriceLayout == null) {
        break missingId;
      }

      id = R.id.rv_operation;
      RecyclerView operationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (operationRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_amount_title;
      TextView amountTitleText = ViewBindings.findChildViewById(rootView, id);
      if (amountTitleText == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView amountValueText = ViewBindings.findChildViewById(rootView, id);
      if (amountValueText == null) {
        break missingId;
      }

      id = R.id.tv_count_title;
      TextView countTitleText = ViewBindings.findChildViewById(rootView, id);
      if (countTitleText == null) {
        break missingId;
      }

      id = R.id.tv_count_value;
      TextView countValueText = ViewBindings.findChildViewById(rootView, id);
      if (countValueText == null) {
        break missingId;
      }

      id = R.id.view_top_divider_line;
      View topDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (topDividerLine == null) {
        break missingId;
      }

      // The root is cast here, after all nine lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when every child is present.
      return new ViewBatchOperationBinding((LinearLayout) rootView, gridTitleLayout, amountLayout,
          bottomTotalPriceLayout, operationRecyclerView, amountTitleText, amountValueText,
          countTitleText, countValueText, topDividerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
