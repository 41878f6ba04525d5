/*
 * Wraps an inflated layout_fm_entrance whose root is itself an FMEntranceView_, so the binding
 * exposes only that root and binds no children. inflate builds the view and passes it to bind,
 * which checks for null and casts.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.live.view.FMEntranceView_;

public final class LayoutFmEntranceBinding implements ViewBinding {
  @NonNull
  private final FMEntranceView_ rootView;

  private LayoutFmEntranceBinding(@NonNull FMEntranceView_ rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FMEntranceView_ getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFmEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFmEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; it is added to parent by
    // hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fm_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFmEntranceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an FMEntranceView_.
    return new LayoutFmEntranceBinding((FMEntranceView_) rootView);
  }
}
