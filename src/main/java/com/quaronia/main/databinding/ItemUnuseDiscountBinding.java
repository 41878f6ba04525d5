/*
 * Binds the item_unuse_discount layout, whose children are inflated directly into a parent the
 * caller supplies. inflate therefore has no standalone root to return: it binds the parent itself,
 * so getRoot hands back the caller's container. bind looks up iv_check under that container and
 * throws an exception naming the ID if it is absent.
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

public final class ItemUnuseDiscountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCheck;

  private ItemUnuseDiscountBinding(@NonNull View rootView, @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnuseDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required at runtime, not just by annotation, since it is both the inflation target
    // and the view that gets bound; a null parent fails here with "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation leaves iv_check as a descendant of parent, so bind(parent) can
    // find it.
    inflater.inflate(R.layout.item_unuse_discount, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemUnuseDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      return new ItemUnuseDiscountBinding(rootView, ivCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
