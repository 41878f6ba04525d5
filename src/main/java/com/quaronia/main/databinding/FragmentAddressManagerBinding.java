/*
 * Binds the address manager layout, a LinearLayout with an add-address row, an address
 * RecyclerView and a blank-state text, to typed fields. bind fetches all three children before
 * constructing, and both inflate overloads end in bind, so a binding always carries every child.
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

public final class FragmentAddressManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddAddress;

  @NonNull
  public final RecyclerView rvAddress;

  @NonNull
  public final TextView tvBlank;

  private FragmentAddressManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddAddress, @NonNull RecyclerView rvAddress,
      @NonNull TextView tvBlank) {
    this.rootView = rootView;
    this.llAddAddress = llAddAddress;
    this.rvAddress = rvAddress;
    this.tvBlank = tvBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflation: the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation makes root the address manager layout itself rather than the
    // parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_address_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // If the RecyclerView is missing, for example, id is left at R.id.rv_address when control
    // jumps out, and the error message names that ID.
    missingId: {
      id = R.id.ll_add_address;
      LinearLayout llAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddAddress == null) {
        break missingId;
      }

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

      return new FragmentAddressManagerBinding((LinearLayout) rootView, llAddAddress, rvAddress,
          tvBlank);
    }
    // getResourceName returns the package:id/entry name, so the failing layout entry can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
