/*
 * Wraps the btn_follow_small layout, whose root is a single Button with no child views to look up.
 * inflate builds it detached, optionally adds it to parent, and bind only checks and casts the
 * root.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;

public final class BtnFollowSmallBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private BtnFollowSmallBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BtnFollowSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnFollowSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.btn_follow_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnFollowSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a Button; any other view type throws ClassCastException.
    return new BtnFollowSmallBinding((Button) rootView);
  }
}
