/*
 * Binds the view_address_manager_item layout, rooted at a RelativeLayout, to typed fields for its
 * name, phone and address labels, its default, edit and delete labels, and two divider views. Both
 * inflate overloads end in bind, which requires all eight children and fails on the first one
 * missing.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewAddressManagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * topLine and viewLine are typed as plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View viewLine;

  private ViewAddressManagerItemBinding(@NonNull RelativeLayout rootView, @NonNull View topLine,
      @NonNull TextView tvAddress, @NonNull TextView tvDefault, @NonNull TextView tvDelete,
      @NonNull TextView tvEdit, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.tvAddress = tvAddress;
    this.tvDefault = tvDefault;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are generated for the root and the view stays detached;
    // the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddressManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind sees the item root itself; when
    // attachToParent is true the root is added with addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.view_address_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddressManagerItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource ID.
    int id;
    missingId: {
      // IDs are checked from top_line to view_line; if, say, tv_name and tv_phone were both
      // missing, only tv_name would be reported because the break happens at the first gap.
      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Every argument has passed its null check, so the fields meet their NonNull markings; a
      // root that is not a RelativeLayout fails this cast instead.
      return new ViewAddressManagerItemBinding((RelativeLayout) rootView, topLine, tvAddress,
          tvDefault, tvDelete, tvEdit, tvName, tvPhone, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
