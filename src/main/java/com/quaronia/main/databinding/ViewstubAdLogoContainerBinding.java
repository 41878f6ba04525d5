/*
 * Binds the viewstub_ad_logo_container layout, whose root is a RelativeLayout. Both inflate
 * overloads inflate it and hand the root to bind, which wraps it so that getRoot and container
 * return the same view.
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

public final class ViewstubAdLogoContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private ViewstubAdLogoContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubAdLogoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubAdLogoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the parent's layout params; attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.viewstub_ad_logo_container, parent, false);
    // When attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubAdLogoContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout container = (RelativeLayout) rootView;

    return new ViewstubAdLogoContainerBinding((RelativeLayout) rootView, container);
  }
}
