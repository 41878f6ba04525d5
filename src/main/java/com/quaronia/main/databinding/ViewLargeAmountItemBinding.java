/*
 * Binds the view_large_amount_item layout, whose views are inflated directly into a
 * caller-supplied parent. That parent serves as the binding's root. bind finds two texts and a
 * split line by id under it and throws a NullPointerException naming the first id it cannot find.
 * Because the root is not cast, any view type can be passed to bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewLargeAmountItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView realCountText;

  @NonNull
  public final TextView sendText;

  /**
   * Typed as plain View, so any widget under id split_line satisfies the lookup.
   */
  @NonNull
  public final View splitLine;

  private ViewLargeAmountItemBinding(@NonNull View rootView, @NonNull TextView realCountText,
      @NonNull TextView sendText, @NonNull View splitLine) {
    this.rootView = rootView;
    this.realCountText = realCountText;
    this.sendText = sendText;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLargeAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless form of inflate here, so a null parent is rejected up front with the
    // parameter's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent and binds parent as root, so bind searches everything under parent,
    // including views parent held before the call.
    inflater.inflate(R.layout.view_large_amount_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLargeAmountItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.real_count;
      TextView realCountText = ViewBindings.findChildViewById(rootView, id);
      if (realCountText == null) {
        break missingId;
      }

      id = R.id.send_text;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      return new ViewLargeAmountItemBinding(rootView, realCountText, sendText, splitLine);
    }
    // id is real_count, send_text or split_line, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
