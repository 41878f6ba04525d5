/*
 * Binds the activity_sku_address_select layout, whose root is a LinearLayout, to its address
 * RecyclerView and two TextViews. bind looks up the children among the root's descendants in a
 * fixed order: rv_address, then tv_blank, then tv_fast_input. It stops at the first one absent and
 * throws a NullPointerException that names it; otherwise the private constructor stores all three.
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

public final class ActivitySkuAddressSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvFastInput;

  private ActivitySkuAddressSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAddress, @NonNull TextView tvBlank, @NonNull TextView tvFastInput) {
    this.rootView = rootView;
    this.rvAddress = rvAddress;
    this.tvBlank = tvBlank;
    this.tvFastInput = tvFastInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkuAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sku_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuAddressSelectBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path below reports the ID that failed.
    int id;
    missingId: {
      id = R.id.rv_address;
      RecyclerView rvAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvAddress == null) {
        break missingId;
      }

      id = R.id.tv_blank;
      TextView tvBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank == null) {
        break missingId;
      }

      id = R.id.tv_fast_input;
      TextView tvFastInput = ViewBindings.findChildViewById(rootView, id);
      if (tvFastInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySkuAddressSelectBinding((LinearLayout) rootView, rvAddress, tvBlank,
          tvFastInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
