/*
 * Binds the no_data_tip_layout layout, whose root is itself a TextView with no child views to look
 * up. Both inflate overloads create the layout, optionally attach it, and pass the root to bind,
 * which checks it for null and wraps it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

/**
 * The root and textView field hold the same TextView, so either can be used to set the tip text.
 */
public final class NoDataTipLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private NoDataTipLayoutBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the TextView root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.no_data_tip_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataTipLayoutBinding bind(@NonNull View rootView) {
    // bind has no child lookups, so a null rootView is the only missing-view case it checks
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; there is no missing-ID message for
    // this case.
    TextView textView = (TextView) rootView;

    return new NoDataTipLayoutBinding((TextView) rootView, textView);
  }
}
