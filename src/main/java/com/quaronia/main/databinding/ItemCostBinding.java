/*
 * Binds the item_cost layout under its LinearLayout root, exposing price and title TextViews and a
 * child with the id toast. inflate delegates to bind, which checks price, title and toast in that
 * order. bind returns a binding only when all three are present and otherwise throws, naming the
 * first missing id.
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
 * Binds R.layout.item_cost for CostAdapter.
 */
public final class ItemCostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so whatever widget carries the toast id satisfies the lookup. Callers
   * get no TextView-specific methods from this field.
   */
  @NonNull
  public final View toast;

  /**
   * price and title are both TextViews, so the order of those two arguments in bind must match
   * this signature.
   */
  private ItemCostBinding(@NonNull LinearLayout rootView, @NonNull TextView price, @NonNull TextView title, @NonNull View toast) {
    this.rootView = rootView;
    this.price = price;
    this.title = title;
    this.toast = toast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, which the caller must place into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView below, so a parent is required
    // in that case.
    View root = inflater.inflate(R.layout.item_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemCostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If price is missing, the search stops here and title and toast are never checked.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toast;
      // Because the target type is View, this lookup cannot fail with a type mismatch. It fails
      // only when no child has the id.
      View toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ItemCostBinding((LinearLayout) rootView, price, title, toast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Converts the failing numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
