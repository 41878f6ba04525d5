/*
 * Binds the view_sku_detail_product_info_row layout, whose views are inflated straight into a
 * caller's ViewGroup rather than under a root of their own. inflate adds them to parent and then
 * binds parent itself. As a result, getRoot returns that parent, and the five child fields are
 * found by searching it. bind can also be called directly on any view that already contains the
 * five ids.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ViewSkuDetailProductInfoRowBinding implements ViewBinding {
  /**
   * A plain View, not a layout type: it is whatever view bind received, which on the inflate path
   * is the caller's parent.
   */
  @NonNull
  private final View root;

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

  private ViewSkuDetailProductInfoRowBinding(@NonNull View root, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llValue, @NonNull TextView txtInfo, @NonNull TextView txtTitle,
      @NonNull TextView txtValue) {
    this.root = root;
    this.ivArrow = ivArrow;
    this.llValue = llValue;
    this.txtInfo = txtInfo;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewSkuDetailProductInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time as well as annotated, so a null parent fails here with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views become parent's children and
    // bind(parent) looks for them there.
    inflater.inflate(R.layout.view_sku_detail_product_info_row, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkuDetailProductInfoRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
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

      // No cast here, so any View type is accepted as the root.
      return new ViewSkuDetailProductInfoRowBinding(rootView, ivArrow, llValue, txtInfo, txtTitle,
          txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
