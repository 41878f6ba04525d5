/*
 * Binds the viewstub_commoncroutoncontainer layout, whose root is a CommonCroutonContainer_ view.
 * inflate builds it from the resource and bind wraps it. getRoot and container return that same
 * instance, typed as CommonCroutonContainer_, so callers need no cast.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaronia.main.R;
import com.quaronia.main.views.CommonCroutonContainer_;

public final class ViewstubCommoncroutoncontainerBinding implements ViewBinding {
  @NonNull
  private final CommonCroutonContainer_ rootView;

  @NonNull
  public final CommonCroutonContainer_ container;

  /**
   * Both arguments are the same view when the constructor is called from bind.
   */
  private ViewstubCommoncroutoncontainerBinding(@NonNull CommonCroutonContainer_ rootView,
      @NonNull CommonCroutonContainer_ container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CommonCroutonContainer_ getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubCommoncroutoncontainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubCommoncroutoncontainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_commoncroutoncontainer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubCommoncroutoncontainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a root of this exact custom type or a subclass is accepted; any other view throws
    // ClassCastException here.
    CommonCroutonContainer_ container = (CommonCroutonContainer_) rootView;

    return new ViewstubCommoncroutoncontainerBinding((CommonCroutonContainer_) rootView, container);
  }
}
