/*
 * Binds activity_my_stock_list, whose root is a FrameLayout with no required children. bind does
 * no child lookups; it only checks rootView for null and casts it, so rootView and rootFrame refer
 * to the same view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class ActivityMyStockListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFrame;

  private ActivityMyStockListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStockListBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Without this check, a null root would pass the cast
    // without error and produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    FrameLayout rootFrame = (FrameLayout) rootView;

    return new ActivityMyStockListBinding((FrameLayout) rootView, rootFrame);
  }
}
