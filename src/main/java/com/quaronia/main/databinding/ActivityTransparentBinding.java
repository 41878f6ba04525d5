/*
 * Binds the activity_transparent layout, whose only exposed view is its root RelativeLayout. bind
 * does no id lookups, so it has no missing-view path; it only rejects a null root and casts it.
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

public final class ActivityTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout rlContent;

  private ActivityTransparentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null argument at run time, so this check rejects it
    // by name before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException if the root is not a RelativeLayout.
    return new ActivityTransparentBinding((RelativeLayout) rootView, (RelativeLayout) rootView);
  }
}
