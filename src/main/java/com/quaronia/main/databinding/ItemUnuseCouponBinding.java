/*
 * Binds the item_unuse_coupon layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate attaches the layout's children to that
 * parent and then binds the parent itself, so getRoot returns the caller's parent. bind resolves
 * iv_check or throws an exception naming its ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ItemUnuseCouponBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCheck;

  private ItemUnuseCouponBinding(@NonNull View rootView, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnuseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, and without a parent there is nothing
    // to inflate into, so the method fails early with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, which is why the lookup
    // below searches parent rather than a separate root.
    inflater.inflate(R.layout.item_unuse_coupon, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemUnuseCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      return new ItemUnuseCouponBinding(rootView, ivCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
