/*
 * Binds the view_relation_ship layout's row and three text views to typed fields. Unlike the other
 * inflate methods, this one has no detached form. The views are added straight into parent, and
 * parent itself becomes the binding's root, so getRoot returns the caller's container rather than
 * a new view. bind then checks the four ids in declaration order and stops at the first one that
 * is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;

public final class ViewRelationShipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RowLayout rowRelative;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtRela;

  private ViewRelationShipBinding(@NonNull View rootView, @NonNull RowLayout rowRelative,
      @NonNull TextView txtName, @NonNull TextView txtNum, @NonNull TextView txtRela) {
    this.rootView = rootView;
    this.rowRelative = rowRelative;
    this.txtName = txtName;
    this.txtNum = txtNum;
    this.txtRela = txtRela;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelationShipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is only an annotation. The views below are attached to
    // parent and then looked up under it, so both steps need a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns parent. That return value
    // is ignored because bind is given parent directly.
    inflater.inflate(R.layout.view_relation_ship, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRelationShipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.row_relative;
      RowLayout rowRelative = ViewBindings.findChildViewById(rootView, id);
      if (rowRelative == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_rela;
      TextView txtRela = ViewBindings.findChildViewById(rootView, id);
      if (txtRela == null) {
        break missingId;
      }

      return new ViewRelationShipBinding(rootView, rowRelative, txtName, txtNum, txtRela);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
