/*
 * Binds the bottom list dialog layout: a LinearLayout root holding a RecyclerView and a cancel
 * text view. inflate builds the tree and passes its root to bind, which finds both children or
 * throws.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.dialog_nice_list_bottom for NiceListBottomDialog.
 */
public final class DialogNiceListBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located here; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  private DialogNiceListBottomBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNiceListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNiceListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false so that the returned view is the layout root itself.
    // addView then attaches it only when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_nice_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static DialogNiceListBottomBinding bind(@NonNull View rootView) {
    int id;
    // recycler_view is checked before tv_cancel, so if both are absent the exception names
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogNiceListBottomBinding((LinearLayout) rootView, recyclerView, tvCancel);
    }
    // Runs only after a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
