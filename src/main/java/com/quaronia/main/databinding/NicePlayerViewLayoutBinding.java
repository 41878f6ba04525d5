/*
 * Binds the nice_player_view_layout layout, which declares no views that need a typed reference,
 * so the binding wraps only its root. inflate adds the layout's views to the given parent and then
 * binds parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

/**
 * Has no child fields, so bind has nothing to look up and cannot fail on a missing ID.
 */
public final class NicePlayerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NicePlayerViewLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NicePlayerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and returns without keeping the inflater's result,
    // because parent itself is the root.
    inflater.inflate(R.layout.nice_player_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NicePlayerViewLayoutBinding bind(@NonNull View rootView) {
    // The only failure bind can raise is this explicit null check on rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NicePlayerViewLayoutBinding(rootView);
  }
}
