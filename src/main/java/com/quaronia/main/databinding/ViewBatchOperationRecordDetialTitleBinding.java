/*
 * Binds the view_batch_operation_record_detial_title layout, a LinearLayout root with one nested
 * LinearLayout and five TextViews. The inflate overloads create the tree and pass it to bind. bind
 * finds each child by ID in a fixed order and constructs the binding only when all six exist;
 * otherwise it throws NullPointerException naming the first absent one.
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

public final class ViewBatchOperationRecordDetialTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to add to a container when inflating without attaching.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout operationOrderNumLayout;

  @NonNull
  public final TextView addTimeText;

  @NonNull
  public final TextView copyOrderNumText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView operationOrderNumText;

  @NonNull
  public final TextView titleText;

  /**
   * Reachable only from bind, so no instance exists with a null field.
   */
  private ViewBatchOperationRecordDetialTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout operationOrderNumLayout, @NonNull TextView addTimeText,
      @NonNull TextView copyOrderNumText, @NonNull TextView descText,
      @NonNull TextView operationOrderNumText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.operationOrderNumLayout = operationOrderNumLayout;
    this.addTimeText = addTimeText;
    this.copyOrderNumText = copyOrderNumText;
    this.descText = descText;
    this.operationOrderNumText = operationOrderNumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchOperationRecordDetialTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchOperationRecordDetialTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to this layout's root, which the later cast
    // in bind depends on; parent, if given, only shapes layout params.
    View root = inflater.inflate(R.layout.view_batch_operation_record_detial_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchOperationRecordDetialTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // Lookup order decides which ID is reported: if tv_desc and tv_title are both missing, tv_desc
    // is checked first and is the one named.
    missingId: {
      id = R.id.ll_operation_order_num;
      LinearLayout operationOrderNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationOrderNumLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      TextView addTimeText = ViewBindings.findChildViewById(rootView, id);
      if (addTimeText == null) {
        break missingId;
      }

      id = R.id.tv_copy_order_num;
      TextView copyOrderNumText = ViewBindings.findChildViewById(rootView, id);
      if (copyOrderNumText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_operation_order_num;
      TextView operationOrderNumText = ViewBindings.findChildViewById(rootView, id);
      if (operationOrderNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast last, after six successful lookups, so a root that is not a LinearLayout
      // yields ClassCastException rather than the missing-view error.
      return new ViewBatchOperationRecordDetialTitleBinding((LinearLayout) rootView,
          operationOrderNumLayout, addTimeText, copyOrderNumText, descText, operationOrderNumText,
          titleText);
    }
    // getResourceName expands the int ID to its package-qualified name, so the message names the
    // layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
