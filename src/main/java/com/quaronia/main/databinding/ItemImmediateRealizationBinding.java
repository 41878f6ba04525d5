/*
 * Binds a small row with two text views, price and realIncome, to its inflated layout. Inflating
 * goes through inflate, which then calls bind; bind also accepts an existing view. bind looks up
 * price first and real_income second and throws if either is absent, so the order decides which id
 * an error names.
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

import com.quaronia.main.R;

/**
 * Binds R.layout.item_immediate_realization for ImmeOfferAdapter.
 */
public final class ItemImmediateRealizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView realIncome;

  /**
   * Private; bind is the only path that creates an instance.
   */
  private ItemImmediateRealizationBinding(@NonNull LinearLayout rootView, @NonNull TextView price, @NonNull TextView realIncome) {
    this.rootView = rootView;
    this.price = price;
    this.realIncome = realIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImmediateRealizationBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller receives an unattached row with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImmediateRealizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching gives the root the parent's LayoutParams type while
    // still returning the row.
    View root = inflater.inflate(R.layout.item_immediate_realization, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemImmediateRealizationBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that failed, which is what the error reports.
    int id;
    missingId: {
      // Checked before real_income, so if both are absent the message names price.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.real_income;
      TextView realIncome = ViewBindings.findChildViewById(rootView, id);
      if (realIncome == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new ItemImmediateRealizationBinding((LinearLayout) rootView, price, realIncome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
