/*
 * Holds the root of common_split_line as a plain View, so a root of any widget class is accepted
 * and bind does no cast, only a null check.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class CommonSplitLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private CommonSplitLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSplitLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSplitLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the explicit addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.common_split_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSplitLineBinding bind(@NonNull View rootView) {
    // This is the only check in bind: nothing else would touch rootView before the constructor
    // stores it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonSplitLineBinding(rootView);
  }
}
