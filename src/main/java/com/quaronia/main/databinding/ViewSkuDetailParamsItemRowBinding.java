/*
 * Binds the view_sku_detail_params_item_row layout to typed fields: a RelativeLayout root holding
 * an arrow image, a value container, and info, title and value text views. Either inflate overload
 * builds the tree and passes its root to bind. bind finds the five children by id and only then
 * calls the private constructor, so a built binding never holds a null field. If any child is
 * absent, bind throws a NullPointerException naming that id.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewSkuDetailParamsItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue;

  private ViewSkuDetailParamsItemRowBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llValue, @NonNull TextView txtInfo,
      @NonNull TextView txtTitle, @NonNull TextView txtValue) {
    this.root = root;
    this.ivArrow = ivArrow;
    this.llValue = llValue;
    this.txtInfo = txtInfo;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewSkuDetailParamsItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkuDetailParamsItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, letting parent supply only LayoutParams;
    // addView below does the attaching and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_sku_detail_params_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkuDetailParamsItemRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run arrow, value container, info, title, value; that order decides which id the
      // error names when more than one is absent.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; a view of another type throws
      // ClassCastException here, even after all five lookups passed.
      return new ViewSkuDetailParamsItemRowBinding((RelativeLayout) rootView, ivArrow, llValue,
          txtInfo, txtTitle, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
