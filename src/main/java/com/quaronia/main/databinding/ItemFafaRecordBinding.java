/*
 * Holds direct references to the six text views of one record row, built either by inflating its
 * layout or by binding a view the caller already has. Both inflate overloads funnel into bind,
 * which looks up each child id in turn. If any id cannot be found, bind throws instead of
 * returning a partly filled binding, so every field of a returned instance is non-null.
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
 * Binds R.layout.item_fafa_record for FafaRecordAdapter.
 */
public final class ItemFafaRecordBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout; getRoot hands back this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountDescText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView priceDescText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceUnitText;

  @NonNull
  public final TextView statusText;

  /**
   * Reachable only through bind, after each view has been found.
   */
  private ItemFafaRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView amountDescText, @NonNull TextView amountText, @NonNull TextView priceDescText, @NonNull TextView priceText, @NonNull TextView priceUnitText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.amountDescText = amountDescText;
    this.amountText = amountText;
    this.priceDescText = priceDescText;
    this.priceText = priceText;
    this.priceUnitText = priceUnitText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFafaRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFafaRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attaching happens separately below so the
    // result of inflate is the row, not the parent.
    View root = inflater.inflate(R.layout.item_fafa_record, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemFafaRecordBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break fires it still names the id that failed; if
    // only status_text were absent, the five earlier lookups succeed and id ends as
    // R.id.status_text.
    int id;
    // Each break jumps past the return to the single error path after the block.
    missingId: {
      id = R.id.amount_desc_text;
      TextView amountDescText = ViewBindings.findChildViewById(rootView, id);
      if (amountDescText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.price_desc_text;
      TextView priceDescText = ViewBindings.findChildViewById(rootView, id);
      if (priceDescText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_unit_text;
      TextView priceUnitText = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemFafaRecordBinding((LinearLayout) rootView, amountDescText, amountText, priceDescText, priceText, priceUnitText, statusText);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
