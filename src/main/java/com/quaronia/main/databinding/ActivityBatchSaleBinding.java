/*
 * Binds activity_batch_sale, a layout whose FrameLayout root is its only bound view. bind wraps
 * the root directly without any id lookups, and the inflate overloads feed it the freshly inflated
 * root.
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

public final class ActivityBatchSaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root itself, so this field and getRoot both give the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootFrame;

  private ActivityBatchSaleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_batch_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchSaleBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the casts and yield a binding with null fields, so this
    // check stops it with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a FrameLayout.
    FrameLayout rootFrame = (FrameLayout) rootView;

    return new ActivityBatchSaleBinding((FrameLayout) rootView, rootFrame);
  }
}
