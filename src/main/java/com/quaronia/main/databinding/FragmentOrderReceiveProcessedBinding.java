/*
 * Wraps the fragment_order_receive_processed layout, whose root is a RelativeLayout, and exposes
 * nothing but that root. inflate builds the view and optionally adds it to parent before calling
 * bind, which makes no child lookups and only checks for null and casts.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class FragmentOrderReceiveProcessedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentOrderReceiveProcessedBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderReceiveProcessedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderReceiveProcessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below through addView, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_order_receive_processed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderReceiveProcessedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any RelativeLayout is accepted here; a root of another type throws a ClassCastException at
    // this cast.
    return new FragmentOrderReceiveProcessedBinding((RelativeLayout) rootView);
  }
}
