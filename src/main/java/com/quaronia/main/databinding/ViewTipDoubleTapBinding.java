/*
 * Wraps a double-tap tip layout whose RelativeLayout root has no child views bound, so the binding
 * holds only that root.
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

/**
 * A view binding class for the layout file view_tip_double_tap.xml.
 */
public final class ViewTipDoubleTapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewTipDoubleTapBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipDoubleTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTipDoubleTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params can come from parent, then adds the root only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tip_double_tap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTipDoubleTapBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check before the cast; a view that is not a
    // RelativeLayout raises ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTipDoubleTapBinding((RelativeLayout) rootView);
  }
}
